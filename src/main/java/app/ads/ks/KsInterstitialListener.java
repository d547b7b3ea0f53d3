/*
 * Relays the SDK's interstitial load outcome for one waterfall slot to the loader handler. Errors
 * are posted as failures with the mapped code and raw details. A null or empty list is posted as
 * no fill. A successful load wraps the first ad, together with the requested ad type, in a
 * KsInterstitialAds.
 */
package app.ads.ks;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.internal.UniAdsErrorCode;
import com.zenralix.uniads.loader.WaterfallAdsLoader;

import ads.proto.messages.AdParams;
import ads.core.request.AdsParams;

import java.util.List;

public class KsInterstitialListener implements KsLoadManager.InterstitialAdListener {

  public final KsProvider provider;
  public final AdsParams params;
  public final WaterfallAdsLoader.LoaderHandler handler;
  public final int index;
  /**
   * Two ad types share the interstitial request path, so the type that was asked for is kept and
   * passed on to the ad object.
   */
  public final UniAds.AdsType adsType;
  public final AdParams adParams;
  public final long startTime;

  public KsInterstitialListener(KsProvider provider, AdsParams params,
      WaterfallAdsLoader.LoaderHandler handler, int index, UniAds.AdsType adsType,
      AdParams adParams, long startTime) {
    this.provider = provider;
    this.params = params;
    this.handler = handler;
    this.index = index;
    this.adsType = adsType;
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
   * Ignored; results arrive through the load and error callbacks instead.
   */
  @Override
  public void onRequestResult(int adNumber) {
  }

  @Override
  public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
    if (list == null || list.isEmpty()) {
      handler.obtainMessage(2, index, UniAdsErrorCode.NOFILL.value, KsErrors.buildErrorMap(0,
          "KSAdSDK returns null in onAdLoad callback")).sendToTarget();
      return;
    }

    // Unlike the other listeners, the ad type is passed first here, and only the first ad in the
    // list is used.
    KsInterstitialAds ads = new KsInterstitialAds(adsType, provider.adsManager, params.getUuid(),
        params.getPage(), adParams, startTime, list.get(0));
    handler.postLoaded(index, ads);
  }
}
