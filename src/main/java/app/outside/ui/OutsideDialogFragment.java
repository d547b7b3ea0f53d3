/*
 * Fragment for the outside dialog, configured by a module type passed in its arguments. initData
 * plays a randomised progress animation: for module 1 or 4 a memory usage figure drops, and for
 * other modules a leftover-cleaning figure runs. The view model's LiveData carry the text and the
 * Lottie ids to TitleObserver and AnimationObserver. initListeners sets the titles, logs a show
 * event and, when policy allows, sets up a native ad loader whose AdsLoadCallback stores its
 * result in ads; showAd and clearAds own that ad until onDestroy.
 */
package app.outside.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.zenralix.matrix.SystemInfo;
import com.zenralix.policy.PolicyManager;
import com.zenralix.policy.PolicyPreferences;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.loader.WaterfallAdsLoader;
import com.zennora.outside.R;
import com.zennora.outside.util.OtsAnimHelper;

import ads.AdsController;
import ads.AdsLifecycleListener;
import ads.AdsSdk;
import ads.ViewAds;
import events.EventTracker;
import app.lib.AppContext;
import app.lib.ui.BaseFragment;
import app.lib.databinding.ScanAnimBaseBinding;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class OutsideDialogFragment extends BaseFragment<OutsideViewModel, ScanAnimBaseBinding> {
    /**
     * A module value of 0, like any value other than 1, 2 or 4, takes the default branch in every
     * module check below.
     */
    public static final int MODULE_NONE = 0;
    /**
     * Each of these two strings serves both as a PolicyManager preference key and as an ad loader
     * name.
     */
    private static final String NATIVE_ADS_INSTALL = "install_clean_native_express";
    private static final String NATIVE_ADS_UNINSTALL = "uninstall_clean_native_express";
    /**
     * The ad currently held. AdsLoadCallback sets it, onResume shows it, and clearAds recycles it
     * and sets it to null.
     */
    public ViewAds ads;
    /**
     * Read from the "module" argument. Values 1 and 4 select the memory flow and 2 the uninstall
     * flow, and the value also picks the title text, events and ad unit.
     */
    public int moduleType;

    @Override
    public int getBindLayoutId() {
        return R.layout.ots_main_outside_dialog_layout;
    }

    @Override
    public Class<OutsideViewModel> getViewModelClass() {
        return OutsideViewModel.class;
    }

    /**
     * Packs the module type and a package name into the arguments; handleArguments reads both keys
     * back.
     */
    public static final OutsideDialogFragment newInstance(int i, String str) {
        OutsideDialogFragment fragment = new OutsideDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("module", i);
        bundle.putString("pkgname", str);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void handleArguments(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        this.moduleType = bundle.getInt("module");
        String string = bundle.getString("pkgname", "");
        Intrinsics.checkNotNullExpressionValue(string, "bundle.getString(EXTRA_PKGNAME, \"\")");
    }

    @Override
    public void initViews() {
        getBinding().closeIcon.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public void initData() {
        // Without a context no observers are registered and no animation runs.
        Context context = getContext();
        if (context != null) {
            getViewModel().resultLive.observe(this, new TitleObserver(this));
            getViewModel().animationRes.observe(this, new AnimationObserver(this));
            OutsideViewModel viewModel = getViewModel();
            int num = this.moduleType;
            Intrinsics.checkNotNullParameter(context, "c");
            Resources resources = context.getResources();
            // Shared duration for both animators, uniform in 2000..3999 ms.
            int nextInt = new Random().nextInt(2000) + 2000;
            OutsideViewModel.ResultState resultState = new OutsideViewModel.ResultState();
            Random random = new Random();
            // Module 2, and any value other than 1 and 4, starts from a random leftover figure in
            // 0..19 shown as a percent in the subtitle.
            if (num != 1 && num != 4) {
                int nextInt2 = random.nextInt(20);
                resultState.title = resources.getString(R.string.ots_uninstalled_app_checked);
                resultState.subtitle = resources.getString(R.string.ots_cleaning_remain, new Object[]{Integer.valueOf(nextInt2), "%"});
                viewModel.animationRes.setValue(Integer.valueOf(R.raw.ots_uninstall));
                ValueAnimator animator = OtsAnimHelper.createAnimator(nextInt2, 0, new CleaningRemainUpdater(resultState, resources, viewModel));
                Intrinsics.checkNotNull(animator);
                animator.setDuration((long) nextInt);
                // When the animation ends, UninstallAnimListener switches to the finish clip and
                // reports 15..24 deleted files.
                animator.addListener(new UninstallAnimListener(viewModel, resultState, resources, random));
                animator.start();
            } else {
                // The starting usage is in 70..89 and the drop nextInt4 is in 15..34; for example,
                // 80 with a drop of 20 is animated toward 60, and the end message reports 20.
                int nextInt3 = random.nextInt(20) + 70;
                resultState.title = resources.getString(R.string.ots_memory_usage, new Object[]{Integer.valueOf(nextInt3), "%"});
                resultState.subtitle = resources.getString(R.string.ots_optimizing);
                viewModel.animationRes.setValue(Integer.valueOf(R.raw.ots_memory_optimize));
                int nextInt4 = random.nextInt(20) + 15;
                ValueAnimator animator2 = OtsAnimHelper.createAnimator(nextInt3, nextInt3 - nextInt4, new MemoryUsageUpdater(resultState, resources, viewModel));
                Intrinsics.checkNotNull(animator2);
                animator2.setDuration((long) nextInt);
                animator2.addListener(new OptimizeAnimListener(viewModel, resultState, resources, nextInt4));
                animator2.start();
            }
            // Publishes the starting text; the end listeners later mutate and republish this same
            // instance.
            viewModel.resultLive.setValue(resultState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // showAd returns false and does nothing when ads is null or expired, for example after
        // AdsLoadCallback destroyed an ad that arrived while the fragment was paused.
        showAd(this.ads);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any messages or callbacks still pending on the view model's main-thread Handler.
        getViewModel().handler.removeCallbacksAndMessages(null);
        // Logs the close event; module values other than 1, 2 and 4 log an empty name.
        String name = trackType(this.moduleType);
        Intrinsics.checkNotNullParameter(name, "name");
        EventTracker.onEvent(name);
        // Recycles the held ad and empties the ad container.
        clearAds();
    }

    @Override
    public void initListeners() {
        TextView textView = getBinding().optTitleText;
        int num = this.moduleType;
        String str = null;
        // Module 1 gets the optimization title, 2 the cleaning title, and any other value,
        // including 4, the wifi-link string; the text stays null if the fragment is detached.
        if (num == 1) {
            Context context = getContext();
            if (context != null) {
                str = context.getString(R.string.ots_automatic_optimization);
            }
        } else if (num == 2) {
            Context context2 = getContext();
            if (context2 != null) {
                str = context2.getString(R.string.ots_automatic_cleaning);
            }
        } else {
            Context context3 = getContext();
            if (context3 != null) {
                str = context3.getString(R.string.ots_wifi_link);
            }
        }
        textView.setText(str);
        getBinding().optSubtitleText.setText("");
        int num2 = this.moduleType;
        String showEvent = "";
        if (num2 == 1) {
            showEvent = "event_install_app_dialog_show";
        } else if (num2 == 2) {
            showEvent = "event_uninstall_app_dialog_show";
        } else if (num2 == 4) {
            showEvent = "event_install_app_dialog_show";
        }
        Intrinsics.checkNotNullParameter(showEvent, "name");
        EventTracker.onEvent(showEvent);
        int module = this.moduleType;
        boolean z = false;
        if (SystemInfo.isActivityAlive(getActivity())) {
            // Module 4 selects the install unit and every other module the uninstall unit;
            // createLoader below uses the same mapping written in reverse.
            String str2 = module == 4 ? NATIVE_ADS_INSTALL : NATIVE_ADS_UNINSTALL;
            PolicyPreferences preference = PolicyManager.get().getPreference(str2);
            try {
                boolean enabled = preference.getBoolean("key_enable", false);
                PolicyPreferences.TimeInterval timeInterval = preference.getTimeInterval("key_interval");
                // An ad is configured only when key_enable is true and either no interval is
                // stored or the stored interval has expired; any exception while reading leaves z
                // false, so no ad is set up.
                if (enabled && (timeInterval == null || timeInterval.isIntervalExpired())) {
                    z = true;
                }
            } catch (Exception unused) {
            }
            if (z) {
                AdsController<ViewAds> controller = AdsSdk.sdkContext.createLoader(module != 4 ? NATIVE_ADS_UNINSTALL : NATIVE_ADS_INSTALL);
                if (controller != null) {
                    // The width is the screen width minus SystemInfo.dp2px(activity, 60), and the
                    // height is passed as -1.
                    int k = SystemInfo.getScreenWidth(getContext()) - SystemInfo.dp2px(getActivity(), 60);
                    // The cast assumes createLoader returns a WaterfallAdsLoader; any other
                    // controller type throws ClassCastException here.
                    WaterfallAdsLoader<ViewAds> waterfallAdsLoader = (WaterfallAdsLoader) controller;
                    waterfallAdsLoader.setSize(k, -1);
                    // Through AdsDialogListener, an onPageTitle call from the ad clears it from
                    // this fragment.
                    waterfallAdsLoader.setOption("dislike_dialog", new AdsDialogListener(this));
                    waterfallAdsLoader.setCallback(new AdsLoadCallback(this));
                    waterfallAdsLoader.setTimeout(-1L);
                }
            }
        }
        getBinding().topLayout.setBackgroundResource(AppContext.getConfig().backgroundRes);
        Context context4 = getContext();
        if (context4 != null) {
            // The page_default policy flag decides whether the branded logo and title are shown.
            if (PolicyManager.get().getPreference("page_default").getBoolean("non_lockscreen_logo_show", false)) {
                Drawable drawable = AppCompatResources.getDrawable(context4, AppContext.getConfig().logoRes);
                if (drawable != null) {
                    // setCompoundDrawablesRelative draws a drawable only within its bounds, so the
                    // bounds are set to the intrinsic size first.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                getBinding().wifiTitleText.setText(AppContext.getConfig().titleRes);
                getBinding().wifiTitleText.setCompoundDrawablesRelative(drawable, null, null, null);
                TextView textView2 = getBinding().wifiTitleText;
                Intrinsics.checkNotNullExpressionValue(textView2, "binding.wifiTitle");
                Intrinsics.checkNotNullParameter(textView2, "<this>");
                textView2.setVisibility(View.VISIBLE);
                // Returning here skips the INVISIBLE branch below.
                return;
            }
            TextView textView3 = getBinding().wifiTitleText;
            Intrinsics.checkNotNullExpressionValue(textView3, "binding.wifiTitle");
            Intrinsics.checkNotNullParameter(textView3, "<this>");
            // INVISIBLE hides the title but keeps its space in the layout.
            textView3.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Maps a module to its close event name; modules 1 and 4 share the install close event.
     */
    private final String trackType(int i) {
        switch (i) {
            case 1:
                return "event_install_app_dialog_close";
            case 2:
                return "event_uninstall_app_dialog_close";
            case 4:
                return "event_install_app_dialog_close";
            default:
                return "";
        }
    }

    /**
     * Calling this again with ads already null only empties the container.
     */
    public final void clearAds() {
        getBinding().rootLayout.removeAllViews();
        UniAds viewAds = this.ads;
        if (viewAds != null) {
            viewAds.recycle();
        }
        this.ads = null;
    }

    /**
     * Returns true only when a non-expired ad was attached to rootLayout, with a listener that
     * clears the ad when it is dismissed.
     */
    public final boolean showAd(ViewAds viewAds) {
        if (viewAds == null || viewAds.isExpired()) {
            return false;
        }
        viewAds.setLifecycleListener(new AdsLifecycleListener() {
            @Override
            public void onAdsDismissed(UniAds uniAds) {
                Intrinsics.checkNotNullParameter(uniAds, "ads");
                // The dismissed ad is recycled here, and clearAds then also recycles this.ads if
                // it is still set.
                uniAds.recycle();
                OutsideDialogFragment fragment = OutsideDialogFragment.this;
                fragment.clearAds();
            }

            @Override
            public void onAdsShown(UniAds uniAds) {
                Intrinsics.checkNotNullParameter(uniAds, "ads");
            }

            @Override
            public void onAdsClicked(UniAds uniAds) {
                Intrinsics.checkNotNullParameter(uniAds, "ads");
            }
        });
        // Emptying the container first keeps at most one ad view in it.
        getBinding().rootLayout.removeAllViews();
        getBinding().rootLayout.addView(viewAds.getAdsView());
        return true;
    }
}
