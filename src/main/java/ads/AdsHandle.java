/*
 * Handle on one ad: its type, provider, UUID, the ad object, readiness and teardown.
 */
package ads;

import com.zenralix.uniads.UniAds;

import java.util.UUID;

public interface AdsHandle<T extends UniAds> {

    UniAds.AdsType getAdsType();

    UUID getUuid();

    T get();

    UniAds.AdsProvider getAdsProvider();

    boolean isReady();

    void destroy();

}
