/*
 * Wraps a KsFullScreenVideoAd for display in an activity. The constructor installs videoListener,
 * which turns video start into shown, clicks into clicked and page dismissal into dismissed, and
 * reports playback errors with their code and extra. It then reads ad info from the first
 * adInfoList entry by field name. isExpired first asks the SDK whether the ad is still enabled.
 * show passes a landscape play config only when the current orientation is landscape, and release
 * swaps in the no-op listener.
 */
package app.ads.ks;

import android.app.Activity;
import android.content.res.Configuration;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.zenralix.uniads.UniAds;

import ads.ActivityAds;
import ads.base.AdUtils;
import ads.base.AdsManager;
import ads.core.request.AdsParams;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;

import java.util.List;
import java.util.UUID;

public class KsFullScreenAds extends KsAdBase implements ActivityAds {
    public final KsFullScreenVideoAd fullScreenAd;
    public final KsFullScreenVideoAd.FullScreenVideoAdInteractionListener videoListener = new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
        @Override
        public void onPageDismiss() {
            listenerHolder.notifyDismissed();
        }

        @Override
        public void onVideoPlayError(int code, int extra) {
            var event = createEvent("video_error");
            event.put("code", code);
            event.put("extra", extra);
            event.report();
        }

        @Override
        public void onVideoPlayEnd() {
        }

        @Override
        public void onVideoPlayStart() {
            // Shown is reported when the video starts; there is no separate impression callback
            // here.
            listenerHolder.notifyShown();
        }

        // A skip does not dismiss; dismissal waits for onPageDismiss.
        @Override
        public void onSkippedVideo() {
        }

        @Override
        public void onAdClicked() {
            listenerHolder.notifyClicked(null);
        }
    };
    public static final KsFullScreenVideoAd.FullScreenVideoAdInteractionListener emptyVideoListener = new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
        @Override
        public void onPageDismiss() {

        }

        @Override
        public void onVideoPlayError(int code, int extra) {

        }

        @Override
        public void onVideoPlayEnd() {

        }

        @Override
        public void onVideoPlayStart() {

        }

        @Override
        public void onSkippedVideo() {

        }

        @Override
        public void onAdClicked() {

        }
    };

    public KsFullScreenAds(AdsManager adsManager,
                           UUID uuid,
                           AdsConfig2 config,
                           AdParams adParams,
                           long loadTime,
                           KsFullScreenVideoAd fullScreenAd) {
        super(adsManager, uuid, config, adParams, loadTime, UniAds.AdsType.FULLSCREEN_VIDEO);
        this.fullScreenAd = fullScreenAd;
        fullScreenAd.setFullScreenVideoAdInteractionListener(videoListener);
        var adInfoList = AdUtils.wrap(fullScreenAd).findField("a").findField("adInfoList").cast(List.class);
        if (adInfoList != null && !adInfoList.isEmpty()) {
            parseAdInfo(AdUtils.wrap(adInfoList.get(0)).findField("adBaseInfo"));
        }
    }

    @Override
    public boolean isExpired() {
        // A disabled ad counts as expired whatever its age; only an enabled ad falls back to the
        // base check.
        if (fullScreenAd.isAdEnable()) {
            return super.isExpired();
        }
        return true;
    }

    /**
     * This ad type uses nothing from the request.
     */
    @Override
    public void updateFromRequest(AdsParams<? extends UniAds> params) {

    }

    @Override
    public void release() {
        super.release();
        fullScreenAd.setFullScreenVideoAdInteractionListener(emptyVideoListener);
    }

    @Override
    public void show(Activity activity) {
        // In portrait this stays null, so the SDK receives no play config at all.
        KsVideoPlayConfig playConfig = null;
        // Orientation is read from the ad's context resources, not from the activity passed in.
        Configuration configuration = getContext().getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            playConfig = new KsVideoPlayConfig.Builder().showLandscape(true).build();
        }
        fullScreenAd.showFullScreenVideoAd(activity, playConfig);
    }
}
