/*
 * Load callback for WifiStateDialog's ad: it clears the current ad, then stores the new one in
 * uniAds and passes it to loadAd if the dialog is resumed; otherwise it destroys the handle.
 */
package app.outside.ui;

import ads.AdsHandle;
import ads.ViewAds;

import kotlin.jvm.internal.Intrinsics;

public final class FallbackAdsCallback implements ads.AdsLoadCallback<ViewAds> {
    public final WifiStateDialog owner;

    public FallbackAdsCallback(WifiStateDialog wifiStateDialog) {
        this.owner = wifiStateDialog;
    }

    @Override
    public void release() {
    }

    @Override
    public void onLoaded(AdsHandle<ViewAds> adsHandle) {
        Intrinsics.checkNotNullParameter(adsHandle, "ads");
        WifiStateDialog dialog = this.owner;
        dialog.clearAds();
        // As in AdsLoadCallback, an ad that arrives after the dialog has paused is never kept.
        if (this.owner.isResumed()) {
            this.owner.uniAds = adsHandle.get();
            WifiStateDialog target = this.owner;
            target.loadAd(target.uniAds);
            return;
        }
        adsHandle.destroy();
    }
}
