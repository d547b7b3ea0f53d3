package app.camera.anim;

import android.widget.LinearLayout;

import com.zenralix.matrix.SystemInfo;
import com.zenralix.uniads.UniAds;
import com.quavomex.server.ctshelper.function.camera.PerCameraResultListActivity;

import app.databinding2.ResultListBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Accepts a loaded ad only when SystemInfo.isActivityAlive reports true for the activity. Otherwise the handle
 * is not kept and nothing is attached.
 */
public final class CameraAdsLoadCallback implements i.n.f.g_2<i.n.f.a_2> {
    public final PerCameraResultListActivity activity;

    public CameraAdsLoadCallback(PerCameraResultListActivity perCameraResultListActivity) {
        this.activity = perCameraResultListActivity;
    }

    @Override // i.n.f.g_2
    public void a(i.n.f.d<i.n.f.a_2> adsHandle) {
        Intrinsics.checkNotNullParameter(adsHandle, "ads");
        if (SystemInfo.isActivityAlive(this.activity)) {
            // Releases any earlier ad before the field is overwritten, so only one ad is held and
            // shown.
            PerCameraResultListActivity.releaseAds(this.activity);
            PerCameraResultListActivity perCameraResultListActivity = this.activity;
            i.n.f.a_2 viewAds = adsHandle.get();
            perCameraResultListActivity.ads = viewAds;
            UniAds uniAds = perCameraResultListActivity.ads;
            if (uniAds != null) {
                // The listener clears the ads field again when the ad's d() callback fires.
                uniAds.j(new CameraAdsEventListener(perCameraResultListActivity));
            }
            LinearLayout linearLayout = ((ResultListBinding) this.activity.getBinding()).adContainer;
            i.n.f.a_2 viewAds2 = this.activity.ads;
            linearLayout.addView(viewAds2 == null ? null : viewAds2.h());
            return;
        }
        adsHandle.d();
    }

    @Override // i.n.f.g_2
    public void g() {
    }
}
