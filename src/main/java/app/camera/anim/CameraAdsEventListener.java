/*
 * Gives each ad attached to a PerCameraResultListActivity a listener that ends the ad's life when
 * it is dismissed. CameraAdsLoadCallback creates one per loaded ad and registers it through
 * setLifecycleListener. Click and show events pass only the Kotlin null check, which throws on a
 * null ad.
 */
package app.camera.anim;

import com.zenralix.uniads.UniAds;
import com.quavomex.server.ctshelper.function.camera.PerCameraResultListActivity;

import ads.AdsLifecycleListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only onAdsDismissed acts. It recycles the ad and clears the activity's reference to it.
 */
public final class CameraAdsEventListener implements AdsLifecycleListener {
    public final PerCameraResultListActivity activity;

    public CameraAdsEventListener(PerCameraResultListActivity perCameraResultListActivity) {
        this.activity = perCameraResultListActivity;
    }

    @Override // ads.AdsLifecycleListener
    public void onAdsDismissed(UniAds uniAds) {
        Intrinsics.checkNotNullParameter(uniAds, "ads");
        // The ad is recycled before the activity's static releaseAds is called.
        uniAds.recycle();
        PerCameraResultListActivity.releaseAds(this.activity);
    }

    @Override // ads.AdsLifecycleListener
    public void onAdsClicked(UniAds uniAds) {
        Intrinsics.checkNotNullParameter(uniAds, "ads");
    }

    @Override // ads.AdsLifecycleListener
    public void onAdsShown(UniAds uniAds) {
        Intrinsics.checkNotNullParameter(uniAds, "ads");
    }
}
