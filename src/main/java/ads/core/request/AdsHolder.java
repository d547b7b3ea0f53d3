/*
 * Wraps one loaded ad as the handle given to callers, along with its request parameters and the
 * waterfall loader handler that produced it. Calling get hands the ad over: it applies the request
 * parameters once, asks the manager to show its hybrid popup and drops the loader link. Calling
 * destroy before get, whether directly or from finalize, returns the unclaimed ad to the manager's
 * cache. After get, destroy only clears the references.
 */
package ads.core.request;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.loader.WaterfallAdsLoader;

import ads.AdsHandle;
import ads.base.AdBase;

import java.util.UUID;

public class AdsHolder<T extends UniAds> implements AdsHandle<T> {
    /**
     * Copied from the ad at construction, so these getters still answer after destroy has nulled
     * ad. The constructor therefore needs a non-null ad.
     */
    public final UniAds.AdsType adsType;
    public final UniAds.AdsProvider adsProvider;
    public final UUID uuid;

    public T ad;
    public WaterfallAdsLoader<T>.LoaderHandler loaderInfo;
    public AdsParams<T> params;

    public AdsHolder(AdsParams<T> params, WaterfallAdsLoader<T>.LoaderHandler loaderInfo, T ad) {
        this.params = params;
        this.loaderInfo = loaderInfo;
        this.ad = ad;
        this.uuid = ad.getUuid();
        this.adsType = ad.getAdsType();
        this.adsProvider = ad.getAdsProvider();
    }

    @Override
    public UniAds.AdsType getAdsType() {
        return adsType;
    }

    @Override
    public UniAds.AdsProvider getAdsProvider() {
        return adsProvider;
    }

    @Override
    public synchronized boolean isReady() {
        // After destroy the handle reports not ready.
        if (ad == null) {
            return false;
        }
        return !ad.isExpired();
    }

    @Override
    public synchronized void destroy() {
        // get nulls loaderInfo, so an ad that was already handed out is not put back in the cache.
        if (ad != null && loaderInfo != null) {
            loaderInfo.outer.adsManager.cacheAds(ad);
        }
        ad = null;
        params = null;
        loaderInfo = null;
    }

    @Override
    public UUID getUuid() {
        return uuid;
    }

    @Override
    public void finalize() throws Throwable {
        destroy();
        super.finalize();
    }

    @Override
    public synchronized T get() {
        if (ad != null && params != null) {
            if (ad instanceof AdBase) {
                ((AdBase) ad).updateFromRequest(params);
            }
            loaderInfo.outer.adsManager.showHybridPopup(ad);
            // Clearing params means the update and the popup happen only on the first get. Later
            // calls just return the ad.
            params = null;
        }
        loaderInfo = null;
        return ad;
    }
}
