/*
 * Relays the SDK's splash load outcome for one waterfall slot to the loader handler. Unlike the
 * other listeners, the SDK delivers a single ad rather than a list. A null ad is posted as no
 * fill, and SDK errors are posted as failures with the mapped code. Otherwise the ad is wrapped in
 * a KsSplashAd and posted as loaded.
 */
package app.ads.ks;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.zenralix.uniads.internal.UniAdsErrorCode;
import com.zenralix.uniads.loader.WaterfallAdsLoader;

import ads.proto.messages.AdParams;
import ads.core.request.AdsParams;

public class KsSplashListener implements KsLoadManager.SplashScreenAdListener {

  public final KsProvider provider;
  public final WaterfallAdsLoader.LoaderHandler handler;
  public final int index;
  public final AdsParams params;
  public final AdParams adParams;
  public final long startTime;

  public KsSplashListener(KsProvider provider, WaterfallAdsLoader.LoaderHandler handler, int index,
      AdsParams params, AdParams adParams, long startTime) {
    this.provider = provider;
    this.handler = handler;
    this.index = index;
    this.params = params;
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
   * Ignored; results come only through the load and error callbacks.
   */
  @Override
  public void onRequestResult(int adNumber) {
  }

  @Override
  public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
    // Null is the only empty case here, since the callback carries one ad instead of a list.
    if (ksSplashScreenAd == null) {
      handler.obtainMessage(2, index, UniAdsErrorCode.NOFILL.value, KsErrors
          .buildErrorMap(0, "KSAdSDK returns null in onAdLoad callback")).sendToTarget();
      return;
    }
    KsSplashAd ads =
        new KsSplashAd(provider.adsManager, params.getUuid(), params.getPage(), adParams,
            startTime, ksSplashScreenAd);
    handler.postLoaded(index, ads);
  }
}
