/*
 * Supplies the UniAds extensions with the result-list activity as their host. Whenever a page
 * title is reported, it calls the activity's static releaseAds and does not use the title string.
 */
package app.camera.anim;

import androidx.fragment.app.FragmentActivity;

import com.zenralix.uniads.UniAdsExtensions;
import com.quavomex.server.ctshelper.function.camera.PerCameraResultListActivity;


public final class CameraResultAdsCallback implements UniAdsExtensions.ActivityProvider {
    public final PerCameraResultListActivity activity;

    public CameraResultAdsCallback(PerCameraResultListActivity perCameraResultListActivity) {
        this.activity = perCameraResultListActivity;
    }

    @Override // com.zenralix.uniads.UniAdsExtensions.ActivityProvider
    public FragmentActivity getActivity() {
        // Returned as-is, so it is always the activity given at construction.
        return this.activity;
    }

    @Override // com.zenralix.uniads.UniAdsExtensions.ActivityProvider
    public void onPageTitle(String str) {
        PerCameraResultListActivity.releaseAds(this.activity);
    }
}
