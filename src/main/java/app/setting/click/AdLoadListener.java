package app.setting.click;

import com.zenralix.matrix.SystemInfo;
import com.quavomex.server.ctshelper.function.setting.PerSettingActivity;
import ads.AdsHandle;
import ads.AdsLoadCallback;
import ads.ViewAds;

import java.util.Objects;

/**
 * Receives a loaded native ad for the settings page, keeps it on the activity's nativeAd field and
 * puts its view in the ad container. It also attaches a SettingAdLifecycleListener so that
 * dismissal releases the ad.
 */
public final class AdLoadListener implements AdsLoadCallback<ViewAds> {
    public final PerSettingActivity activity;

    public AdLoadListener(PerSettingActivity perSettingActivity) {
        this.activity = perSettingActivity;
    }

    @Override // ads.AdsLoadCallback
    public void onLoaded(AdsHandle<ViewAds> adsHandle) {
        // Drop the ad when the page can no longer show it
        if (!SystemInfo.isActivityAlive(this.activity)) {
            adsHandle.destroy();
            return;
        }
        PerSettingActivity perSettingActivity = this.activity;
        // The ad is stored on the activity before the null and expiry checks, so an expired ad is
        // still held there.
        perSettingActivity.nativeAd = adsHandle.get();
        PerSettingActivity owner = this.activity;
        ViewAds viewAds = perSettingActivity.nativeAd;
        Objects.requireNonNull(owner);
        // An expired ad is not shown. Clearing the container first leaves only one ad view in it.
        if (viewAds != null && !viewAds.isExpired()) {
            viewAds.setLifecycleListener(new SettingAdLifecycleListener(owner));
            owner.getBinding().adContainer.removeAllViews();
            owner.getBinding().adContainer.addView(viewAds.getAdsView());
        }
    }

    /**
     * This callback holds no resources, so release does nothing.
     */
    @Override // ads.AdsLoadCallback
    public void release() {
    }
}
