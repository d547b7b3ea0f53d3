/*
 * Shows the devices found by a network scan. onViewsReady reads them from the launching intent and
 * posts the count text and the list to CameraScanViewModel, and the observer registered in
 * onBindingReady reacts to the devices LiveData. When the activity is alive and the
 * network_devices_banner policy allows it, a waterfall banner loader is configured with the screen
 * width and callbacks that hold this activity. The ads field holds the banner, and releaseAds
 * clears the container and recycles the banner in onDestroy.
 */
package com.quavomex.server.ctshelper.function.camera;

import com.zenralix.matrix.SystemInfo;
import com.zenralix.policy.PolicyManager;
import com.zenralix.policy.PolicyPreferences;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.loader.WaterfallAdsLoader;
import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.base.PerBaseActivity;

import app.util3.DisplayUtils;
import ads.AdsController;
import ads.AdsSdk;
import ads.ViewAds;
import events.EventTracker;
import app.databinding2.ResultListBinding;
import app.camera.anim.CameraAdsLoadCallback;
import app.camera.anim.CameraResultAdsCallback;
import app.camera.anim.CameraResultObserver;
import app.camera.anim.CameraScanViewModel;
import wifi.device.model.PerDeviceBean;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class PerCameraResultListActivity extends PerBaseActivity<CameraScanViewModel, ResultListBinding> {

    /**
     * One adapter per activity, attached to the RecyclerView in initData.
     */
    public final PerCameraResultListAdapter adapter = new PerCameraResultListAdapter();

    /**
     * Null until a banner is stored; releaseAds resets it to null.
     */
    public ViewAds ads;

    // Removes the banner from its container and releases the loaded ad
    public static final void releaseAds(PerCameraResultListActivity activity) {
        // The container is emptied even when ads is null, and nulling the field afterwards means a
        // repeat call only clears views.
        activity.getBinding().adContainer.removeAllViews();
        UniAds ads = activity.ads;
        if (ads != null) {
            ads.recycle();
        }
        activity.ads = null;
    }

    @Override
    public void finishScreen() {
        finish();
    }

    @Override
    public void onBindingReady() {
        // With the activity as owner, the values posted in onViewsReady reach CameraResultObserver
        // while the activity is active.
        getViewModel().devices.observe(this, new CameraResultObserver(this));
    }

    @Override
    public void initData() {
        DisplayUtils.setLightStatusBar(this, true);
        getBinding().setViewModel(getViewModel());
        EventTracker.logEvent("event_devices_list_show");
        getBinding().recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void onViewsReady() {
        // A missing data extra becomes an empty list, so the count shows zero instead of failing.
        ArrayList<PerDeviceBean> parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("data");
        if (parcelableArrayListExtra == null) {
            parcelableArrayListExtra = new ArrayList<>();
        }
        CameraScanViewModel viewModel = getViewModel();
        int size = parcelableArrayListExtra.size();
        // postValue delivers later on the main thread; with three devices the text becomes 设备 3个.
        viewModel.deviceCountText.postValue("设备 " + size + "个");
        // A mutable copy is posted, so the view model's list is separate from the list read from
        // the intent.
        viewModel.devices.postValue(CollectionsKt.toMutableList(parcelableArrayListExtra));
        // Ad setup is skipped unless SystemInfo reports the activity alive.
        if (SystemInfo.isActivityAlive(this)) {
            // The banner is shown only when the policy enables it and its interval has expired
            PolicyPreferences preference = PolicyManager.get().getPreference("network_devices_banner");
            boolean showBanner = false;
            // Any exception, including one from a null preference, leaves showBanner false. A
            // missing interval means no throttling: enabled with a null interval shows the banner,
            // while disabled never does.
            try {
                boolean enabled = preference.getBoolean("key_enable", false);
                PolicyPreferences.TimeInterval timeInterval = preference.getTimeInterval("key_interval");
                if (enabled && (timeInterval == null || timeInterval.isIntervalExpired())) {
                    showBanner = true;
                }
            } catch (Exception ignored) {
            }
            if (showBanner) {
                AdsController<ViewAds> controller = AdsSdk.sdkContext.createLoader("network_devices_banner");
                // createLoader may return null, in which case no banner is configured; otherwise
                // the controller is cast to a waterfall loader.
                if (controller != null) {
                    // The banner is sized to the full screen width in pixels, and both the height
                    // and the timeout are passed as -1.
                    int widthPixels = getResources().getDisplayMetrics().widthPixels;
                    WaterfallAdsLoader<ViewAds> waterfallAdsLoader = (WaterfallAdsLoader) controller;
                    waterfallAdsLoader.setSize(widthPixels, -1);
                    waterfallAdsLoader.setOption("dislike_dialog", new CameraResultAdsCallback(this));
                    waterfallAdsLoader.setCallback(new CameraAdsLoadCallback(this));
                    waterfallAdsLoader.setTimeout(-1L);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The banner is released before the base teardown runs, and the close event is logged
        // last.
        releaseAds(this);
        super.onDestroy();
        EventTracker.logEvent("event_devices_list_close");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.per_activity_camera_result_list;
    }

    @Override
    public Class<CameraScanViewModel> getViewModelClass() {
        return CameraScanViewModel.class;
    }
}
