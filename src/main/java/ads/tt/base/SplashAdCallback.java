/*
 * Turns SDK splash-ad load callbacks into waterfall results. A non-null ad is wrapped in
 * SplashAdAdapter and posted with postLoaded; an SDK error, a null ad and a timeout are each
 * posted to the loader handler as message 2 with index, carrying a mapped code, NOFILL or TIMEOUT.
 */
package ads.tt.base;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.zenralix.uniads.internal.UniAdsErrorCode;
import com.zenralix.uniads.loader.WaterfallAdsLoader;

import ads.core.request.AdsParams;
import ads.proto.messages.AdParams;
import lib.util.ad.error.ErrorMapper;

import java.util.HashMap;

public class SplashAdCallback implements TTAdNative.SplashAdListener {
    public final TtAdsProvider host;
    public final WaterfallAdsLoader.LoaderHandler callback;
    public final int index;
    public final AdsParams adConfig;
    public final AdParams adParams;
    public final long requestTime;

    public SplashAdCallback(TtAdsProvider host, WaterfallAdsLoader.LoaderHandler callback, int index, AdsParams adConfig, AdParams adParams, long requestTime) {
        this.host = host;
        this.callback = callback;
        this.index = index;
        this.adConfig = adConfig;
        this.adParams = adParams;
        this.requestTime = requestTime;
    }

    @Override
    public void onError(int code, String message) {
        // The mapped SDK code goes as the second argument and the built error info as the message
        // object.
        callback.obtainMessage(2, index, ErrorMapper.mapErrorCode(code).value, ErrorMapper.buildErrorInfo(code, message)).sendToTarget();
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        if (ad == null) {
            // A null ad is reported as NOFILL with SDK code 0.
            callback.obtainMessage(2, index, UniAdsErrorCode.NOFILL.value, ErrorMapper.buildErrorInfo(0, "TTAdSDK returns null in onAdLoad callback")).sendToTarget();
        } else {
            var uniAd = new SplashAdAdapter(host.AppContext, adConfig.getUuid(), adConfig.getAdsConfig(), adParams, requestTime, ad);
            callback.postLoaded(index, uniAd);
        }
    }

    @Override
    public void onTimeout() {
        // A timeout carries no SDK code or message, so an empty info map is sent with TIMEOUT.
        callback.obtainMessage(2, index, UniAdsErrorCode.TIMEOUT.value, new HashMap<>()).sendToTarget();
    }
}
