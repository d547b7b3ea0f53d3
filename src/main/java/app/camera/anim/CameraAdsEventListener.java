package app.camera.anim;

import com.zenralix.uniads.UniAds;
import com.quavomex.server.ctshelper.function.camera.PerCameraResultListActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only d() acts. It recycles the ad and clears the activity's reference to it.
 */
public final class CameraAdsEventListener implements i.n.f.f_2 {
    public final PerCameraResultListActivity activity;

    public CameraAdsEventListener(PerCameraResultListActivity perCameraResultListActivity) {
        this.activity = perCameraResultListActivity;
    }

    @Override // i.n.f.f_2
    public void d(UniAds uniAds) {
        Intrinsics.checkNotNullParameter(uniAds, "ads");
        uniAds.recycle();
        PerCameraResultListActivity.releaseAds(this.activity);
    }

    @Override // i.n.f.f_2
    public void c(UniAds uniAds) {
        Intrinsics.checkNotNullParameter(uniAds, "ads");
    }

    @Override // i.n.f.f_2
    public void e(UniAds uniAds) {
        Intrinsics.checkNotNullParameter(uniAds, "ads");
    }
}
