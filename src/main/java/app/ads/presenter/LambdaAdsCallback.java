/*
 * Adapts AdsCallback to five optional function values, one per event. Each event calls its
 * function only when that function is non-null, so a caller can pass just the events it needs. The
 * constructor takes a bit mask, and each set bit replaces the matching argument with null.
 */
package app.ads.presenter;

import com.zenralix.uniads.UniAds;

import ads.AdsHandle;
import ads.ViewAds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LambdaAdsCallback implements AdsCallback {

    public final Function0<Unit> onDestroyed;
    public final Function1<UniAds, Unit> onDismissed;
    public final Function1<String, Unit> onFailed;
    public final Function1<AdsHandle<ViewAds>, Unit> onLoaded;
    public final Function1<UniAds, Unit> onShown;

    /**
     * Bits follow argument order: 1 loaded, 2 failed, 4 dismissed, 8 shown, 16 destroyed. For
     * example, mask 6 keeps the load, show and destroy functions and stores null for error and
     * dismiss.
     */
    public LambdaAdsCallback(Function1 onLoaded, Function1 onFailed, Function1 onDismissed, Function1 onShown, Function0 onDestroyed, int mask) {
        // each set bit of mask leaves the matching argument at its default
        Function1 loaded = (mask & 1) != 0 ? null : onLoaded;
        Function1 failed = (mask & 2) != 0 ? null : onFailed;
        onDismissed = (mask & 4) != 0 ? null : onDismissed;
        onShown = (mask & 8) != 0 ? null : onShown;
        onDestroyed = (mask & 16) != 0 ? null : onDestroyed;
        this.onLoaded = loaded;
        this.onFailed = failed;
        this.onDismissed = onDismissed;
        this.onShown = onShown;
        // the destroy callback is kept
        this.onDestroyed = onDestroyed;
    }

    @Override
    public void onAdDismissed(UniAds uniAds) {
        Function1<UniAds, Unit> callback = this.onDismissed;
        if (callback != null) {
            callback.invoke(uniAds);
        }
    }

    @Override
    public void onAdError(String str) {
        Function1<String, Unit> callback = this.onFailed;
        if (callback != null) {
            callback.invoke(str);
        }
    }

    @Override
    public void onAdLoaded(AdsHandle<ViewAds> adsHandle) {
        // The handle is passed on exactly as received, null included.
        Function1<AdsHandle<ViewAds>, Unit> callback = this.onLoaded;
        if (callback != null) {
            callback.invoke(adsHandle);
        }
    }

    @Override
    public void onAdShown(UniAds uniAds) {
        Function1<UniAds, Unit> callback = this.onShown;
        if (callback != null) {
            callback.invoke(uniAds);
        }
    }

    @Override
    public void onDestroy() {
        Function0<Unit> function0 = this.onDestroyed;
        if (function0 != null) {
            function0.invoke();
        }
    }
}
