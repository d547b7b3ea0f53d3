/*
 * Takes a loaded ad for OutsideDialogFragment, clears any ad it already holds, and then either
 * stores and shows the new one or destroys it.
 */
package app.outside.ui;

import ads.AdsHandle;
import ads.ViewAds;

import kotlin.jvm.internal.Intrinsics;

public final class AdsLoadCallback implements ads.AdsLoadCallback<ViewAds> {
    public final OutsideDialogFragment owner;

    public AdsLoadCallback(OutsideDialogFragment outsideDialogFragment) {
        this.owner = outsideDialogFragment;
    }

    @Override
    public void release() {
    }

    @Override
    public void onLoaded(AdsHandle<ViewAds> adsHandle) {
        Intrinsics.checkNotNullParameter(adsHandle, "ads");
        OutsideDialogFragment fragment = this.owner;
        fragment.clearAds();
        // When the fragment is not resumed the ad is destroyed rather than stored, so the later
        // showAd in onResume finds ads null and shows nothing.
        if (this.owner.isResumed()) {
            this.owner.ads = adsHandle.get();
            OutsideDialogFragment target = this.owner;
            target.showAd(target.ads);
            return;
        }
        adsHandle.destroy();
    }
}
