/*
 * Callback contract for a view-based ad: a load result or error message, show and dismiss events,
 * and teardown.
 */
package app.ads.presenter;

import com.zenralix.uniads.UniAds;

import ads.AdsHandle;
import ads.ViewAds;

public interface AdsCallback {
    void onAdDismissed(UniAds uniAds);

    void onAdError(String str);

    void onAdLoaded(AdsHandle<ViewAds> adsHandle);

    void onAdShown(UniAds uniAds);

    void onDestroy();
}
