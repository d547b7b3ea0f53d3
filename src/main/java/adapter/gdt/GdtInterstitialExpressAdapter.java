/*
 * Wraps the GDT unified interstitial loader in its regular (non-full-screen) mode. The constructor
 * attaches adListener, applies the video settings and calls loadAD. The load is reported in
 * onADReceive, or in onVideoCached when waitVideoCached is set and the ad is a video. show passes
 * the activity to interstitialAd.show; exposure and clicks are forwarded to listenerBridge, and
 * closing reports the dismissal and recycles the adapter. Unlike the full-screen adapter, it keeps
 * no success or failure flags.
 */
package adapter.gdt;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.loader.WaterfallAdsLoader;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

import ads.ActivityAds;
import ads.base.AdUtils;
import ads.core.request.AdsParams;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;
import ads.proto.messages.InterstitialExpressParams;
import common.config.GdtConfigs;

import java.util.UUID;

import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public class GdtInterstitialExpressAdapter extends BaseGdtAds implements ActivityAds {

    public UnifiedInterstitialAD interstitialAd;
    public InterstitialExpressParams adParams;

    public GdtInterstitialExpressAdapter(Activity activity, UUID uuid,
                                         AdsConfig2 adsConfig, AdParams adParams, int requestIndex,
                                         WaterfallAdsLoader.LoaderHandler loaderHandler,
                                         long requestLoadTime, boolean vibrateEnabled) {
        // The activity itself, not its application, goes to the base class.
        super(activity, uuid, adsConfig, adParams, requestIndex, loaderHandler, requestLoadTime, vibrateEnabled);
        this.adParams = adParams.getInterstitialExpressParams();
        if (this.adParams == null) {
            this.adParams = new InterstitialExpressParams();
            Log.e("UniAds", "InterstitialExpressParams is null, using default");
        }
        // adListener is a field initializer, so it is already assigned when used here.
        interstitialAd = new UnifiedInterstitialAD(activity, adParams.placement.placementId, adListener);
        interstitialAd.setVideoOption(GdtConfigs.toVideoOption(this.adParams.video));
        int videoDuration = this.adParams.video.minVideoDuration;
        // Zero means unset and is skipped, as in the other adapters. A set max is clamped to
        // 5..60.
        if (videoDuration > 0) interstitialAd.setMinVideoDuration(videoDuration);
        videoDuration = this.adParams.video.maxVideoDuration;
        if (videoDuration > 0) interstitialAd.setMaxVideoDuration(Math.max(5, Math.min(60, videoDuration)));
        interstitialAd.setVideoPlayPolicy(GdtConfigs.toVideoPlayPolicy(getContext(), this.adParams.video.autoPlayPolicy));
        interstitialAd.loadAD();
    }

    @Override
    public UniAds.AdsType getAdsType() {
        return UniAds.AdsType.INTERSTITIAL_EXPRESS;
    }

    @Override
    public void updateFromRequest(AdsParams<? extends UniAds> adsParams) {

    }

    @Override
    public boolean isExpired() {
        // Expired when the SDK says the ad is no longer valid, or when the base class's own test
        // says so.
        return !interstitialAd.isValid() || super.isExpired();
    }

    @Override
    public AdUtils.EventBuilder fillEventParams(AdUtils.EventBuilder event) {
        // traceName holds the network name first and then the eCPM level, and each is added only
        // when non-empty. The eCPM is added only when it is zero or more.
        String traceName = interstitialAd.getAdNetWorkName();
        if (!TextUtils.isEmpty(traceName)) event.put("gdt_ad_network_name", traceName);
        event.put("gdt_ad_pattern", styleName(interstitialAd.getAdPatternType()));
        traceName = interstitialAd.getECPMLevel();
        if (!TextUtils.isEmpty(traceName)) event.put("gdt_ecpm_level", traceName);
        if (interstitialAd.getECPM() >= 0) event.put("gdt_ecpm", interstitialAd.getECPM());
        super.fillEventParams(event);
        return event;
    }

    @Override
    public void release() {
        // Close comes before destroy, as in the full-screen adapter.
        interstitialAd.close();
        interstitialAd.destroy();
    }

    @Override
    public void show(Activity activity) {
        interstitialAd.show(activity);
    }

    public final UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener() {
        @Override
        public void onADReceive() {
            // Walks a chain of named fields in the loader; a JSONObject found at the end is
            // applied, and a null result is skipped.
            JSONObject jsonObject = AdUtils.wrap(interstitialAd)
                    .findField("a").findField("a").findField("b").findField("m").findField("c").findField("I")
                    .cast(JSONObject.class);
            if (jsonObject != null) applyResponse(jsonObject);
            if (useDownloadConfirm) interstitialAd.setDownloadConfirmListener(DownloadConfirmHandler.instance);
            // Reports now unless the ad is a video and waitVideoCached asks to wait for
            // onVideoCached.
            if (!adParams.loadPolicy.waitVideoCached || (interstitialAd.getAdPatternType() != AdPatternType.NATIVE_VIDEO))
                notifyLoaded(0);
        }

        @Override
        public void onVideoCached() {
            // The complement of onADReceive's test, so a waiting video ad reports its load here.
            if (adParams.loadPolicy.waitVideoCached && (interstitialAd.getAdPatternType() == AdPatternType.NATIVE_VIDEO))
                notifyLoaded(0);
        }

        @Override
        public void onNoAD(AdError adError) {
            reportError(adError);
        }

        @Override
        public void onADOpened() {

        }

        @Override
        public void onADExposure() {
            listenerBridge.notifyShown();
        }

        @Override
        public void onADClicked() {
            listenerBridge.notifyClicked(null);
        }

        @Override
        public void onADLeftApplication() {

        }

        @Override
        public void onADClosed() {
            // The dismissal is reported before the adapter is recycled.
            listenerBridge.notifyDismissed();
            recycle();
        }

        @Override
        public void onRenderSuccess() {

        }

        @Override
        public void onRenderFail() {
            Log.e("UniAds", "GDT Interstitial Express Ads onRenderFail");
        }
    };
}
