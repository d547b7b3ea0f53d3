/*
 * Turns SDK reward-video load callbacks into waterfall results wrapped in RewardVideoAdapter. When
 * cacheAd is false, the ad is delivered as soon as it loads; when it is true, the ad waits in
 * cachedAd until the SDK reports the video cached. Errors and a null ad are posted to the loader
 * handler as message 2 with index.
 */
package ads.tt.base;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zenralix.uniads.internal.UniAdsErrorCode;
import com.zenralix.uniads.loader.WaterfallAdsLoader;

import ads.core.request.AdsParams;
import ads.proto.messages.AdParams;
import lib.util.ad.error.ErrorMapper;

public class RewardAdCallback implements TTAdNative.RewardVideoAdListener {
    public final TtAdsProvider host;
    public final WaterfallAdsLoader.LoaderHandler callback;
    public final int index;
    public final boolean cacheAd;
    public final AdsParams adConfig;
    public final AdParams adParams;
    public final long requestTime;
    /**
     * Holds a loaded ad between the load and cache callbacks when cacheAd is true; null otherwise.
     */
    public TTRewardVideoAd cachedAd;

    public RewardAdCallback(TtAdsProvider host, WaterfallAdsLoader.LoaderHandler callback, int index, boolean cacheAd, AdsParams adConfig, AdParams adParams, long requestTime) {
        this.host = host;
        this.callback = callback;
        this.index = index;
        this.cacheAd = cacheAd;
        this.adConfig = adConfig;
        this.adParams = adParams;
        this.requestTime = requestTime;
        cachedAd = null;
    }

    public final void deliverAd(TTRewardVideoAd ad) {
        var uniAd = new RewardVideoAdapter(host.AppContext, adConfig.getUuid(), adConfig.getAdsConfig(), adParams, requestTime, ad);
        callback.postLoaded(index, uniAd);
    }

    @Override
    public void onError(int code, String message) {
        // The mapped SDK code goes as the second argument and the built error info as the message
        // object.
        callback.obtainMessage(2, index, ErrorMapper.mapErrorCode(code).value, ErrorMapper.buildErrorInfo(code, message)).sendToTarget();
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        if (ad == null) {
            // A null ad is reported as NOFILL with SDK code 0.
            callback.obtainMessage(2, index, UniAdsErrorCode.NOFILL.value, ErrorMapper.buildErrorInfo(0, "TTAdSDK returns null in onAdLoad callback")).sendToTarget();
        } else if (cacheAd) {
            // deliver only after the video has been cached
            cachedAd = ad;
        } else {
            deliverAd(ad);
        }
    }

    @Override
    public void onRewardVideoCached() {
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ad) {
        // Delivery needs an earlier load; clearing cachedAd afterwards keeps a repeated cached
        // callback from delivering the ad twice.
        if (cacheAd && cachedAd != null) {
            deliverAd(cachedAd);
            cachedAd = null;
        }
    }
}
