/*
 * Told when a UniAds object is shown, dismissed or clicked.
 */
package ads;

import com.zenralix.uniads.UniAds;

public interface AdsLifecycleListener {

    void onAdsShown(UniAds uniAds);

    void onAdsDismissed(UniAds uniAds);

    void onAdsClicked(UniAds uniAds);

}
