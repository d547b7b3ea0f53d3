/*
 * Shows a power screen in one of four states (choose a source, checking, charging, charge
 * finished) inside a single state container, with a native ad in a separate ad container.
 * initListeners reads the starting state from the "extra_state" argument and inflates the matching
 * layout. showChecking and showCharging, reached from the click listeners and ChargingDelayTask,
 * swap that layout later. Each state view sets adPlacement and calls loadAd, whose callback keeps
 * one ad in currentAd. onResume reattaches that ad, and clearAds recycles it.
 */
package outside.power.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.lib.AppContext;
import app.lib.config.AnimationSetter;
import app.lib.config.BackgroundSetter;
import app.lib.databinding.AppInfoBaseBinding;
import app.lib.ui.BaseFragment;
import app.lib.ui.BaseViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.zenralix.matrix.SystemInfo;
import com.zenralix.policy.PolicyManager;
import com.zenralix.policy.PolicyPreferences;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.UniAdsExtensions;
import com.zenralix.uniads.loader.WaterfallAdsLoader;
import com.zennora.outside.R;
import com.zennora.outside.ui.power.OtsPowerSpUtil;

import events.EventTracker;

import ads.AdsController;
import ads.AdsHandle;
import ads.AdsLifecycleListener;
import ads.AdsLoadCallback;
import ads.AdsSdk;
import ads.ViewAds;

import kotlin.jvm.internal.Intrinsics;

public final class PowerDialogFragment extends BaseFragment<BaseViewModel, AppInfoBaseBinding> {
    /**
     * Main-looper handler, so the delayed switch from checking to charging runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starting state key. Only arguments replace it; showCharging and showChecking change the view
     * without updating it.
     */
    public String state = "STATE_CHOOSE";
    /**
     * Placement name for the view now shown. It doubles as the policy preference key in loadAd,
     * which does nothing while it is null or empty.
     */
    public String adPlacement;
    /**
     * Ad currently attached to adContainer, or null. clearAds recycles it and resets it to null.
     */
    public ViewAds currentAd;

    @Override
    public int getBindLayoutId() {
        return R.layout.ots_dialog_outside_power;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the held ad so it does not outlive the fragment.
        clearAds();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reattaches the kept ad after a pause. showAd does nothing for a null or expired ad.
        showAd(currentAd);
    }

    @Override
    public void initListeners() {
        getBinding().closeIcon.setOnClickListener(new FinishClickListener(this));
        Context context = getContext();
        if (context != null) {
            getBinding().logoImage.setImageResource(AppContext.getConfig().logoRes);
            // The policy flag defaults to false, which shows only the minor name. When it is true,
            // the logo and app name show and the minor name is hidden.
            if (PolicyManager.get().getPreference("page_default").getBoolean("non_lockscreen_logo_show", false)) {
                getBinding().logoImage.setVisibility(View.VISIBLE);
                getBinding().appName.setVisibility(View.VISIBLE);
                getBinding().appMinorName.setVisibility(View.GONE);
                getBinding().appName.setText(AppContext.getConfig().appName);
            } else {
                getBinding().appMinorName.setVisibility(View.VISIBLE);
                getBinding().logoImage.setVisibility(View.GONE);
                getBinding().appName.setVisibility(View.GONE);
            }
        }

        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key falls back to the choose state.
            String string = arguments.getString("extra_state", "STATE_CHOOSE");
            Intrinsics.checkNotNullExpressionValue(string, "getString(EXTRA_STATE, STATE_CHOOSE)");
            this.state = string;
        }
        // A state string that matches no case leaves the state container empty and loads no ad.
        switch (this.state) {
            case "STATE_CHARGING": {
                showCharging();
                break;
            }
            case "STATE_CHECKING": {
                showChecking();
                break;
            }
            case "STATE_CHOOSE": {
                Context context2 = getContext();
                if (context2 == null) {
                    break;
                }
                EventTracker.track("event_choose_charge");
                // The placement must be set before loadAd, which reads the field.
                this.adPlacement = "choose_charge_native_express";
                loadAd();
                View chooseView = inflateStateView(R.layout.ots_outside_power_state_choose, context2);
                // The AC item leads to the charging view, and the USB item leads to the checking
                // view.
                chooseView.findViewById(R.id.ac_device_layout).setOnClickListener(new ChargingClickListener(this));
                chooseView.findViewById(R.id.usb_device_layout).setOnClickListener(new CheckingClickListener(this));
                View item1Bg = chooseView.findViewById(R.id.ac_device_layout);
                ImageView deviceIcon = chooseView.findViewById(R.id.ots_iv_choice_device);
                View item2Bg = chooseView.findViewById(R.id.usb_device_layout);
                ImageView macIcon = chooseView.findViewById(R.id.ots_iv_choice_mac);
                // The configured BackgroundSetter styles both choice items and their two icons.
                BackgroundSetter backgroundSetter = AppContext.getConfig().backgroundSetter;
                Intrinsics.checkNotNullExpressionValue(item1Bg, "item1Bg");
                backgroundSetter.applyBackground(item1Bg);
                Intrinsics.checkNotNullExpressionValue(item2Bg, "item2Bg");
                backgroundSetter.applyBackground(item2Bg);

                Intrinsics.checkNotNullExpressionValue(deviceIcon, "iv1");
                backgroundSetter.applyFacilityIcon(deviceIcon);
                Intrinsics.checkNotNullExpressionValue(macIcon, "iv2");
                backgroundSetter.applyMacIcon(macIcon);
                break;
            }
            case "STATE_FINISH": {
                Context context3 = getContext();
                if (context3 == null) {
                    break;
                }

                EventTracker.track("event_end_of_charge_page_show");
                this.adPlacement = "end_of_charge_native_express";
                loadAd();
                View finishView = inflateStateView(R.layout.ots_outside_power_state_finish, context3);
                ImageView bgView = finishView.findViewById(R.id.ots_iv_bg);
                bgView.setImageResource(AppContext.getConfig().backgroundRes);
                // The stored charge start and end times and levels default to 0, which the checks
                // below treat as not recorded.
                long startTime = OtsPowerSpUtil.INSTANCE.getSharedPreferences().getLong("power_charging_start", 0L);
                long endTime = OtsPowerSpUtil.INSTANCE.getSharedPreferences().getLong("power_charging_end", 0L);
                int endLevel = OtsPowerSpUtil.INSTANCE.getIntSetting("battery_level_end", 0);
                int startLevel = OtsPowerSpUtil.INSTANCE.getIntSetting("battery_level_start", 0);
                // The battery bar reflects the current level, not the stored end level.
                int currentLevel = BatteryUtils.batteryLevel(context3);
                long timeDiff = endTime - startTime;
                int levelDiff = endLevel - startLevel;
                TextView chargeTimeView = finishView.findViewById(R.id.chargeTimeText);
                TextView chargePowerView = finishView.findViewById(R.id.chargePowerText);
                View powerLevel = finishView.findViewById(R.id.power_level);
                ViewGroup.LayoutParams layoutParams = powerLevel.getLayoutParams();
                ViewGroup.MarginLayoutParams lp = layoutParams instanceof ConstraintLayout.LayoutParams ? (ConstraintLayout.LayoutParams) layoutParams : null;
                if (lp != null) {
                    // Bar height scales with the level, e.g. 50% gives half of
                    // SystemInfo.dp2px(context, 46).
                    lp.height = (int) (currentLevel / 100f * SystemInfo.dp2px(context3, 46));
                }

                // The time shows as unknown if either timestamp is missing or the end precedes the
                // start.
                if (startTime == 0 || endTime == 0 || timeDiff < 0) {
                    chargeTimeView.setText(R.string.ots_unknown);
                } else {
                    // Hours and minutes come from milliseconds. For example, 5,400,000 gives 1
                    // hour and 30 minutes, and 1,500,000 takes the zero-hour branch with 25
                    // minutes.
                    long timeHours = timeDiff / 3600000;
                    chargeTimeView.setText(timeHours > 0 ?
                            timeHours + "小时" + (timeDiff % 3600000) / 60000 + "分钟" :
                            "0小时" + (timeDiff / 60000) + "分钟");
                }
                // A stored level of 0 counts as missing. For example, a start of 20 and an end of
                // 85 shows "65%".
                if (startLevel == 0 || endLevel == 0 || levelDiff < 0) {
                    chargePowerView.setText(R.string.ots_unknown);
                } else {
                    chargePowerView.setText(levelDiff + "%");
                }

                break;
            }
        }
    }

    public final View inflateStateView(int layoutId, Context context) {
        // Inflates the layout with no parent and replaces whatever the container held, so only one
        // state view exists at a time.
        View chooseView = View.inflate(context, layoutId, null);
        getBinding().stateContainer.removeAllViews();
        getBinding().stateContainer.addView(chooseView);
        return chooseView;
    }

    @Override
    public Class<BaseViewModel> getViewModelClass() {
        return BaseViewModel.class;
    }

    public final void clearAds() {
        // Nulling currentAd afterwards makes a later onResume show nothing until a new ad loads.
        getBinding().adContainer.removeAllViews();
        if (currentAd != null) {
            currentAd.recycle();
        }
        currentAd = null;
    }

    public final void showCharging() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        EventTracker.track("event_charging_page_show");
        this.adPlacement = "charging_native_express";
        // Checking and charging share this event name and ad placement.
        loadAd();

        View chargingView = inflateStateView(R.layout.ots_outside_power_state_charging, context);
        ImageView bgView = chargingView.findViewById(R.id.ots_iv_bg);
        bgView.setImageResource(AppContext.getConfig().backgroundRes);
        TextView powerValueView = chargingView.findViewById(R.id.tv_power_value);
        TextView powerHintView = chargingView.findViewById(R.id.tv_power_hint);
        View powerLevel = chargingView.findViewById(R.id.power_level);
        // For example, a level of 73 fills the bar to 0.73 of SystemInfo.dp2px(context, 46) and
        // shows 73 through the ots_power_level format.
        int batteryLevel = BatteryUtils.batteryLevel(context);
        powerValueView.setText(getString(R.string.ots_power_level, batteryLevel));
        ViewGroup.LayoutParams layoutParams = powerLevel.getLayoutParams();
        ViewGroup.MarginLayoutParams lp = layoutParams instanceof ConstraintLayout.LayoutParams ? (ConstraintLayout.LayoutParams) layoutParams : null;
        if (lp != null) {
            lp.height = (int) (batteryLevel / 100f * SystemInfo.dp2px(context, 46));
        }
        // Only exactly 100 shows the finished hint; every other level shows the environment hint.
        if (batteryLevel == 100) {
            powerHintView.setText(R.string.ots_charge_finish);
        } else {
            powerHintView.setText(R.string.ots_charge_env_safe);
        }
    }

    public final void showChecking() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        EventTracker.track("event_charging_page_show");
        this.adPlacement = "charging_native_express";
        loadAd();

        View chooseView = inflateStateView(R.layout.ots_outside_power_state_checking, context);
        LottieAnimationView lottie = chooseView.findViewById(R.id.ots_lottie);
        AnimationSetter animationSetter = AppContext.getConfig().animationSetter;
        if (animationSetter != null) {
            animationSetter.applyAnimation(lottie);
        }
        // After three seconds ChargingDelayTask calls showCharging if the activity is still alive.
        // Each call to showChecking posts its own task.
        handler.postDelayed(new ChargingDelayTask(this), 3000);
    }

    public final void loadAd() {
        // Loading needs a live activity, a non-empty placement and an attached context, each
        // checked in turn.
        if (!SystemInfo.isActivityAlive(getActivity())) {
            return;
        }

        if (adPlacement == null || adPlacement.length() == 0) return;
        Context context = getContext();
        if (context == null) return;

        String adPlacement = this.adPlacement;
        PolicyPreferences pref = PolicyManager.get().getPreference(adPlacement);
        boolean shouldLoad = false;
        try {
            boolean enable = pref.getBoolean("key_enable", false);
            PolicyPreferences.TimeInterval interval = pref.getTimeInterval("key_interval");
            // Loads only when the placement is enabled and either has no interval or its interval
            // has expired. An exception from the preferences leaves shouldLoad false.
            shouldLoad = enable && (interval == null || interval.isIntervalExpired());
        } catch (Exception ignored) {
        }
        if (shouldLoad) {
            AdsController<ViewAds> controller = AdsSdk.sdkContext.createLoader(adPlacement);
            if (controller != null) {
                // Ad width is the screen width in pixels less SystemInfo.dp2px(context, 48).
                int width = context.getResources().getDisplayMetrics().widthPixels - SystemInfo.dp2px(context, 48);
                // The cast requires the controller returned for this placement to be a
                // WaterfallAdsLoader.
                WaterfallAdsLoader<ViewAds> loader = (WaterfallAdsLoader<ViewAds>) controller;
                loader.setSize(width, -1);
                // Gives the SDK's dislike dialog the host activity. Its onPageTitle callback
                // removes the current ad.
                loader.setOption("dislike_dialog", new UniAdsExtensions.ActivityProvider() {
                    @Override
                    public FragmentActivity getActivity() {
                        return PowerDialogFragment.this.getActivity();
                    }

                    @Override
                    public void onPageTitle(String title) {
                        PowerDialogFragment.this.clearAds();
                    }
                });
                loader.setCallback(new AdsLoadCallback<ViewAds>() {
                    @Override
                    public void onLoaded(AdsHandle<ViewAds> adsHandle) {
                        Intrinsics.checkNotNullParameter(adsHandle, "ads");
                        // The previous ad is cleared first, so at most one ad is held.
                        clearAds();
                        // A loaded ad is kept and shown only while the fragment is resumed.
                        // Otherwise its handle is destroyed instead of being stored.
                        if (isResumed()) {
                            currentAd = adsHandle.get();
                            showAd(currentAd);
                        } else {
                            adsHandle.destroy();
                        }
                    }

                    @Override
                    public void release() {

                    }
                });
                loader.setTimeout(-1L);
            }
        }
    }

    /**
     * Returns true after putting the ad's view into adContainer. A null or expired ad returns
     * false and leaves the container untouched.
     */
    public final boolean showAd(ViewAds ad) {
        if (ad != null && !ad.isExpired()) {
            ad.setLifecycleListener(new AdsLifecycleListener() {
                @Override
                public void onAdsDismissed(UniAds ads) {
                    Intrinsics.checkNotNullParameter(ads, "ads");
                    // When the ad is dismissed, it is recycled and the container is cleared.
                    ads.recycle();
                    clearAds();
                }

                @Override
                public void onAdsShown(UniAds ads) {
                    Intrinsics.checkNotNullParameter(ads, "ads");

                }

                @Override
                public void onAdsClicked(UniAds ads) {
                    Intrinsics.checkNotNullParameter(ads, "ads");

                }
            });
            getBinding().adContainer.removeAllViews();
            getBinding().adContainer.addView(ad.getAdsView());
            return true;
        }
        return false;
    }
}
