/*
 * Lifecycle listener that recycles an ad once it is dismissed and ignores show and click events.
 */
package app.ads.presenter;

import com.zenralix.uniads.UniAds;

import ads.AdsLifecycleListener;

public final class DismissListener implements AdsLifecycleListener {

    @Override
    public void onAdsDismissed(UniAds uniAds) {
        try {
            uniAds.recycle();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdsShown(UniAds uniAds) {
    }

    @Override
    public void onAdsClicked(UniAds uniAds) {
    }
}
