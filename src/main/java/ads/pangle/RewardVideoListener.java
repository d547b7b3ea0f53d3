/*
 * Receives the Pangle SDK's reward-video load callbacks for one waterfall slot and turns them into
 * loader handler messages. Failures become message 2 with a mapped error code, and a loaded ad is
 * wrapped in RewardVideoAd and posted through postLoaded. When cacheBeforeShow is set, the load
 * callback only parks the ad in cachedAd, and delivery waits for a cached callback, so the load
 * must come before the cache notice.
 */
package ads.pangle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zenralix.uniads.internal.UniAdsErrorCode;
import com.zenralix.uniads.loader.WaterfallAdsLoader;

import ads.proto.messages.AdParams;
import ads.core.request.AdsParams;
import app.common.util.errors.ErrorMapper;

public class RewardVideoListener implements TTAdNative.RewardVideoAdListener {
  public final TtAdsProvider provider;
  public final WaterfallAdsLoader.LoaderHandler handler;
  public final int slotId;
  public final boolean cacheBeforeShow;
  public final AdsParams adParams;
  public final AdParams providerParams;
  public final long startTime;

  /**
   * Holds the loaded ad between the load and cached callbacks; it stays null when cacheBeforeShow
   * is off, and again after delivery.
   */
  public TTRewardVideoAd cachedAd;

  public RewardVideoListener(TtAdsProvider provider, WaterfallAdsLoader.LoaderHandler handler, int slotId,
                             boolean cacheBeforeShow, AdsParams adParams, AdParams providerParams, long startTime) {
    this.provider = provider;
    this.handler = handler;
    this.slotId = slotId;
    this.cacheBeforeShow = cacheBeforeShow;
    this.adParams = adParams;
    this.providerParams = providerParams;
    this.startTime = startTime;

    cachedAd = null;
  }

  @Override
  public void onError(int code, String message) {
    // Failure report: message what 2, arg1 the slot index, arg2 the mapped error code, and obj the
    // extras built from the SDK code and message.
    handler.obtainMessage(2, slotId, ErrorMapper.toErrorCode(code).value, ErrorMapper.buildErrorExtras(code, message)).sendToTarget();
  }

  @Override
  public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
    if (ad == null) {
      handler.obtainMessage(2, slotId, UniAdsErrorCode.NOFILL.value,
          ErrorMapper.buildErrorExtras(0, "TTAdSDK returns null in onAdLoad callback")).sendToTarget();
    } else if (cacheBeforeShow) {
      cachedAd = ad;
    } else
      deliverAd(ad);
  }

  /**
   * Wraps the SDK ad with the request's uuid, page and startTime, then hands it to the loader for
   * this slot.
   */
  public final void deliverAd(TTRewardVideoAd ad) {
    RewardVideoAd videoAd = new RewardVideoAd(provider.adsManager, adParams.getUuid(), adParams.getPage(),
        providerParams, startTime, ad);
    handler.postLoaded(slotId, videoAd);
  }

  // with cacheBeforeShow, the ad is delivered once its video is cached
  @Override
  public void onRewardVideoCached() {
    if (cacheBeforeShow && cachedAd != null) {
      deliverAd(cachedAd);
      // Clearing the field means a later call to either cached overload finds null and does not
      // post the same ad twice.
      cachedAd = null;
    }
  }

  @Override
  public void onRewardVideoCached(TTRewardVideoAd ad) {
    // This matches the no-argument overload: it delivers cachedAd and ignores the ad argument.
    if (cacheBeforeShow && cachedAd != null) {
      deliverAd(cachedAd);
      cachedAd = null;
    }
  }
}
