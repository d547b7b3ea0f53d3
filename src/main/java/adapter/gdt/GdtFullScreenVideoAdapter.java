/*
 * Wraps the GDT unified interstitial loader in full-screen mode. The constructor attaches
 * adListener and mediaListener, applies the video settings and calls loadFullScreenAD. The load is
 * reported either in onADReceive or, for a video ad with waitVideoCached set, in onVideoCached.
 * adShown and loadFailed prevent a success and a failure from both being reported: a failure comes
 * from onNoAD, or from onVideoError while the video is still caching. If the adapter was built
 * from a PlaceholderActivity, that activity is finished once the load is reported. Closing the ad
 * reports the dismissal and recycles the adapter.
 */
package adapter.gdt;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.internal.PlaceholderActivity;
import com.zenralix.uniads.loader.WaterfallAdsLoader;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

import ads.ActivityAds;
import ads.base.AdUtils;
import ads.core.request.AdsParams;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;
import ads.proto.messages.FullScreenVideoParams;
import common.config.GdtConfigs;

import java.util.UUID;

import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public class GdtFullScreenVideoAdapter extends BaseGdtAds implements ActivityAds {

    public final UnifiedInterstitialAD unifiedAd;
    public FullScreenVideoParams adParams;
    /**
     * Set only when the constructing activity is a PlaceholderActivity; it is finished and cleared
     * once the load is reported.
     */
    public Activity placeholderActivity;
    /**
     * adShown becomes true when the load is reported, not when the ad is displayed; loadFailed
     * becomes true when a failure is reported.
     */
    public boolean adShown = false, loadFailed = false;

    public GdtFullScreenVideoAdapter(Activity activity, UUID uuid,
                                     AdsConfig2 adsConfig, AdParams adParams, int requestIndex,
                                     WaterfallAdsLoader.LoaderHandler loaderHandler,
                                     long requestLoadTime, boolean vibrateEnabled) {
        // The base class gets the application context, while the SDK loader below gets the
        // activity itself.
        super(activity.getApplication(), uuid, adsConfig, adParams, requestIndex, loaderHandler, requestLoadTime, vibrateEnabled);
        this.adParams = adParams.getFullScreenVideoParams();
        if (this.adParams == null) {
            this.adParams = new FullScreenVideoParams();
            Log.e("UniAds", "FullScreenVideoParams is null, using default");
        }
        if (activity instanceof PlaceholderActivity) placeholderActivity = activity;
        unifiedAd = new UnifiedInterstitialAD(activity, adParams.placement.placementId, adListener);
        unifiedAd.setMediaListener(mediaListener);
        unifiedAd.setVideoOption(GdtConfigs.toVideoOption(this.adParams.video));
        int videoDuration = this.adParams.video.minVideoDuration;
        if (videoDuration > 0) unifiedAd.setMinVideoDuration(videoDuration);
        videoDuration = this.adParams.video.maxVideoDuration;
        // Zero or less is skipped. A set maximum is clamped to 5..60: 90 becomes 60, 3 becomes 5.
        if (videoDuration > 0) unifiedAd.setMaxVideoDuration(Math.max(5, Math.min(60, videoDuration)));
        unifiedAd.setVideoPlayPolicy(GdtConfigs.toVideoPlayPolicy(getContext(), this.adParams.video.autoPlayPolicy));
        unifiedAd.loadFullScreenAD();
    }

    @Override
    public UniAds.AdsType getAdsType() {
        return UniAds.AdsType.FULLSCREEN_VIDEO;
    }

    @Override
    public void updateFromRequest(AdsParams<? extends UniAds> adsParams) {

    }

    @Override
    public boolean isExpired() {
        // Expired if the SDK reports the ad as invalid or the base class's own test says so.
        return !unifiedAd.isValid() || super.isExpired();
    }

    @Override
    public AdUtils.EventBuilder fillEventParams(AdUtils.EventBuilder event) {
        // traceName is reused for the network name and then for the eCPM level, and each is added
        // only when non-empty. The eCPM value is added only when it is zero or more.
        String traceName = unifiedAd.getAdNetWorkName();
        if (!TextUtils.isEmpty(traceName)) event.put("gdt_ad_network_name", traceName);
        event.put("gdt_ad_pattern", styleName(unifiedAd.getAdPatternType()));
        traceName = unifiedAd.getECPMLevel();
        if (!TextUtils.isEmpty(traceName)) event.put("gdt_ecpm_level", traceName);
        if (unifiedAd.getECPM() >= 0) event.put("gdt_ecpm", unifiedAd.getECPM());
        super.fillEventParams(event);
        return event;
    }

    @Override
    public void release() {
        // Closes the ad before destroying the loader.
        unifiedAd.close();
        unifiedAd.destroy();
    }

    @Override
    public void show(Activity activity) {
        unifiedAd.showFullScreenAD(activity);
    }

    public final UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener() {
        @Override
        public void onADReceive() {
            // Walks a chain of named fields in the loader and applies the JSONObject it reaches,
            // if any.
            JSONObject jsonObject = AdUtils.wrap(unifiedAd)
                    .findField("a").findField("a").findField("a").findField("e").findField("I")
                    .cast(JSONObject.class);
            if (jsonObject != null) applyResponse(jsonObject);
            if (useDownloadConfirm) unifiedAd.setDownloadConfirmListener(DownloadConfirmHandler.instance);
            // Nothing is reported once a failure has already been reported.
            if (!loadFailed) {
                // Reports now unless waitVideoCached is set and the ad is a video. For example,
                // with waitVideoCached true, a NATIVE_VIDEO ad waits for onVideoCached, while an
                // image ad reports here.
                if (!adParams.loadPolicy.waitVideoCached || (unifiedAd.getAdPatternType() != AdPatternType.NATIVE_VIDEO)) {
                    adShown = true;
                    notifyLoaded(0);
                    if (placeholderActivity != null) {
                        // Cleared after finishing so the placeholder is finished only once.
                        placeholderActivity.finish();
                        placeholderActivity = null;
                    }
                }
            }
        }

        @Override
        public void onVideoCached() {
            if (!loadFailed) {
                // The complement of the test in onADReceive, so for a given pattern only one of
                // the two callbacks reports the load.
                if (adParams.loadPolicy.waitVideoCached && (unifiedAd.getAdPatternType() == AdPatternType.NATIVE_VIDEO)) {
                    adShown = true;
                    notifyLoaded(0);
                    if (placeholderActivity != null) {
                        placeholderActivity.finish();
                        placeholderActivity = null;
                    }
                }
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            // Set before reporting so that later cache and video callbacks report nothing more.
            loadFailed = true;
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
            // Reports the dismissal, then recycles this adapter.
            listenerBridge.notifyDismissed();
            recycle();
        }

        @Override
        public void onRenderSuccess() {

        }

        @Override
        public void onRenderFail() {
            Log.e("UniAds", "GDT FullScreenVideo onRenderFail");
        }
    };

    public final UnifiedInterstitialMediaListener mediaListener = new UnifiedInterstitialMediaListener() {
        @Override
        public void onVideoInit() {
        }

        @Override
        public void onVideoLoading() {
        }

        @Override
        public void onVideoReady(long l) {

        }

        @Override
        public void onVideoStart() {

        }

        @Override
        public void onVideoPause() {

        }

        @Override
        public void onVideoComplete() {
        }

        @Override
        public void onVideoError(AdError adError) {
            // A video error counts as a load failure only while the ad is waiting for its video to
            // cache and nothing has been reported yet. After that it is ignored.
            if (adParams.loadPolicy.waitVideoCached && (!adShown) && (!loadFailed)) {
                loadFailed = true;
                reportError(adError);
            }
        }

        @Override
        public void onVideoPageOpen() {

        }

        @Override
        public void onVideoPageClose() {

        }
    };
}
