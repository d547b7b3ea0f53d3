package app.camera.anim;

import android.widget.LinearLayout;

import com.zenralix.matrix.SystemInfo;
import com.zenralix.uniads.UniAds;
import com.quavomex.server.ctshelper.function.camera.PerCameraResultListActivity;

import ads.AdsHandle;
import ads.AdsLoadCallback;
import ads.ViewAds;

import kotlin.jvm.internal.Intrinsics;

/**
 * Accepts a loaded ad only when SystemInfo.isActivityAlive reports true for the activity. Otherwise the handle
 * is not kept and nothing is attached.
 */
public final class CameraAdsLoadCallback implements AdsLoadCallback<ViewAds> {
    public final PerCameraResultListActivity activity;

    public CameraAdsLoadCallback(PerCameraResultListActivity perCameraResultListActivity) {
        this.activity = perCameraResultListActivity;
    }

    @Override // ads.AdsLoadCallback
    public void onLoaded(AdsHandle<ViewAds> adsHandle) {
        Intrinsics.checkNotNullParameter(adsHandle, "ads");
        if (SystemInfo.isActivityAlive(this.activity)) {
            // Releases any earlier ad before the field is overwritten, so only one ad is held and
            // shown.
            PerCameraResultListActivity.releaseAds(this.activity);
            PerCameraResultListActivity perCameraResultListActivity = this.activity;
            ViewAds viewAds = adsHandle.get();
            perCameraResultListActivity.ads = viewAds;
            UniAds uniAds = perCameraResultListActivity.ads;
            if (uniAds != null) {
                // The listener clears the ads field again when the ad's onAdsDismissed callback fires.
                uniAds.setLifecycleListener(new CameraAdsEventListener(perCameraResultListActivity));
            }
            LinearLayout linearLayout = this.activity.getBinding().adContainer;
            ViewAds viewAds2 = this.activity.ads;
            linearLayout.addView(viewAds2 == null ? null : viewAds2.getAdsView());
            return;
        }
        adsHandle.destroy();
    }

    @Override // ads.AdsLoadCallback
    public void release() {
    }
}
