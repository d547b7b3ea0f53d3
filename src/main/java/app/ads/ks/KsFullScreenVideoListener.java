/*
 * Relays the SDK's full-screen video load outcome for one waterfall slot to the loader handler.
 * Errors are posted as failures with the mapped code and raw details. A null or empty list is
 * posted as no fill. A successful load wraps the first ad in a KsFullScreenAds built with the
 * request's uuid, page, ad params and start time.
 */
package app.ads.ks;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.zenralix.uniads.internal.UniAdsErrorCode;
import com.zenralix.uniads.loader.WaterfallAdsLoader;

import ads.proto.messages.AdParams;
import ads.core.request.AdsParams;

import java.util.List;

public class KsFullScreenVideoListener implements KsLoadManager.FullScreenVideoAdListener {

  public final KsProvider provider;
  public final AdsParams params;
  public final WaterfallAdsLoader.LoaderHandler handler;
  public final int index;
  public final AdParams adParams;
  public final long startTime;

  /**
   * Unlike the feed and draw listeners, params is the second argument here, so call sites must
   * follow this order.
   */
  public KsFullScreenVideoListener(KsProvider provider, AdsParams params,
      WaterfallAdsLoader.LoaderHandler handler, int index, AdParams adParams, long startTime) {
    this.provider = provider;
    this.params = params;
    this.handler = handler;
    this.index = index;
    this.adParams = adParams;
    this.startTime = startTime;
  }

  @Override
  public void onError(int errorCode, String msg) {
    // message 2 reports a failed load to the loader
    handler.obtainMessage(2, index, KsErrors.toErrorCode(errorCode).value,
        KsErrors.buildErrorMap(errorCode, msg)).sendToTarget();
  }

  /**
   * The requested-count callback is ignored; the outcome reaches the loader only through the load
   * and error callbacks.
   */
  @Override
  public void onRequestResult(int adNumber) {

  }

  @Override
  public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
    if (list == null || list.isEmpty()) {
      handler.obtainMessage(2, index, UniAdsErrorCode.NOFILL.value, KsErrors
          .buildErrorMap(0, "KSAdSDK returns null in onAdLoad callback")).sendToTarget();
      return;
    }

    // Any ads after the first in the list are discarded.
    KsFullScreenAds ads =
        new KsFullScreenAds(provider.adsManager, params.getUuid(), params.getPage(), adParams,
            startTime, list.get(0));
    handler.postLoaded(index, ads);
  }
}
