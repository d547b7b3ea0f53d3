/*
 * Receives the SDK's draw-ad load result for one waterfall slot and forwards it to the loader
 * handler, tagged with that slot's index. A non-empty list becomes a KsDrawAds posted as loaded. A
 * null or empty list is sent as a no-fill failure. An SDK error is mapped to the shared error code
 * and carries a map of the raw code and message.
 */
package app.ads.ks;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.zenralix.uniads.internal.UniAdsErrorCode;
import com.zenralix.uniads.loader.WaterfallAdsLoader;

import ads.proto.messages.AdParams;
import ads.core.request.AdsParams;

import java.util.List;

public class KsDrawListener implements KsLoadManager.DrawAdListener {

  public final KsProvider provider;
  public final WaterfallAdsLoader.LoaderHandler handler;
  /**
   * Position of this request in the waterfall; every message back to the handler carries it so the
   * loader can match the result to its slot.
   */
  public final int index;
  public final AdsParams params;
  public final AdParams adParams;
  public final long startTime;

  public KsDrawListener(KsProvider provider, WaterfallAdsLoader.LoaderHandler handler, int index,
      AdsParams params, AdParams adParams, long startTime) {
    this.provider = provider;
    this.handler = handler;
    this.index = index;
    this.params = params;
    this.adParams = adParams;
    this.startTime = startTime;
  }

  @Override
  public void onDrawAdLoad(List<KsDrawAd> list) {
    if (list == null || list.isEmpty()) {
      handler.obtainMessage(2, index, UniAdsErrorCode.NOFILL.value, KsErrors
          .buildErrorMap(0, "KSAdSDK returns null in onAdLoad callback")).sendToTarget();
      return;
    }

    // Only the first ad is wrapped and any further entries are dropped; the provider asks for a
    // single draw ad.
    KsDrawAds ads =
        new KsDrawAds(provider.adsManager, params.getUuid(), params.getPage(), adParams,
            startTime, list.get(0));
    handler.postLoaded(index, ads);
  }

  @Override
  public void onError(int errorCode, String msg) {
    // message 2 reports a failed load to the loader
    handler.obtainMessage(2, index, KsErrors.toErrorCode(errorCode).value,
        KsErrors.buildErrorMap(errorCode, msg)).sendToTarget();
  }
}
