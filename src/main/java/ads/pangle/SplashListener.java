/*
 * Translates Pangle splash-ad callbacks for one slot into loader handler messages. An SDK error, a
 * timeout or a null ad each send failure message 2 with an error code, while a loaded ad is
 * wrapped in PangleSplashAd and posted with postLoaded. No caching step exists here, so a non-null
 * load callback delivers at once.
 */
package ads.pangle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.zenralix.uniads.internal.UniAdsErrorCode;
import com.zenralix.uniads.loader.WaterfallAdsLoader;

import ads.proto.messages.AdParams;
import ads.core.request.AdsParams;
import app.common.util.errors.ErrorMapper;

import java.util.HashMap;

/**
 * Splash Ad Listener
 */
public class SplashListener implements TTAdNative.SplashAdListener {
  public final TtAdsProvider provider;
  public final WaterfallAdsLoader.LoaderHandler handler;
  public final int slotId;
  public final AdsParams adParams;
  public final AdParams providerParams;
  public final long startTime;

  /**
   * The parameter names cross over from the field names: adsParams fills the adParams field, and
   * adParams fills providerParams.
   */
  public SplashListener(TtAdsProvider provider, WaterfallAdsLoader.LoaderHandler handler, int slotId, AdsParams adsParams, AdParams adParams, long startTime) {
    this.provider = provider;
    this.handler = handler;
    this.slotId = slotId;
    this.adParams = adsParams;
    this.providerParams = adParams;
    this.startTime = startTime;
  }

  @Override
  public void onError(int code, String message) {
    handler.obtainMessage(2, slotId, ErrorMapper.toErrorCode(code).value, ErrorMapper.buildErrorExtras(code, message)).sendToTarget();
  }

  @Override
  public void onTimeout() {
    // The timeout reports an empty extras map, while the error path builds extras from the SDK
    // code and message.
    handler.obtainMessage(2, slotId, UniAdsErrorCode.TIMEOUT.value, new HashMap<>()).sendToTarget();
  }

  @Override
  public void onSplashAdLoad(TTSplashAd ad) {
    if (ad == null) {
      // Extras use code 0 because a null result carries no SDK error code.
      handler.obtainMessage(2, slotId, UniAdsErrorCode.NOFILL.value,
          ErrorMapper.buildErrorExtras(0, "TTAdSDK returns null in onAdLoad callback")).sendToTarget();
    } else
      handler.postLoaded(slotId, new PangleSplashAd(provider.adsManager, adParams.getUuid(), adParams.getPage(), providerParams, startTime, ad));
  }

}
