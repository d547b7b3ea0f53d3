/*
 * Receives the handle of a loaded ad, and can itself be released.
 */
package ads;

import com.zenralix.uniads.UniAds;

public interface AdsLoadCallback<T extends UniAds> {
    void onLoaded(AdsHandle<T> adsHandle);

    void release();
}
