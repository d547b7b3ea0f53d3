/*
 * Wraps a KsInterstitialAd for display in an activity. The caller chooses the ads type, which is
 * passed to the base. adListener maps SDK callbacks onto the listener holder. Both show and video
 * start report shown, while close, page dismiss and skip all report dismissed, so one display can
 * trigger more than one of each. Ad info is read from the first adInfoList entry under the field
 * b. show always enables sound and asks for landscape when the context is in landscape.
 */
package app.ads.ks;

import android.app.Activity;
import android.content.res.Configuration;

import com.kwad.sdk.api.KsInterstitialAd;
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

public class KsInterstitialAds extends KsAdBase implements ActivityAds {
    public final KsInterstitialAd interstitialAd;
    public final KsInterstitialAd.AdInteractionListener adListener = new KsInterstitialAd.AdInteractionListener() {
        @Override
        public void onAdClicked() {
            listenerHolder.notifyClicked(null);
        }

        @Override
        public void onAdShow() {
            listenerHolder.notifyShown();
        }

        @Override
        public void onAdClosed() {
            listenerHolder.notifyDismissed();
        }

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
            // This sends the same shown notice as onAdShow.
            listenerHolder.notifyShown();
        }

        @Override
        public void onSkippedAd() {
            // A skip is treated as a dismissal.
            listenerHolder.notifyDismissed();
        }
    };
    public static final KsInterstitialAd.AdInteractionListener emptyAdListener = new KsInterstitialAd.AdInteractionListener() {
        @Override
        public void onAdClicked() {

        }

        @Override
        public void onAdShow() {

        }

        @Override
        public void onAdClosed() {

        }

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
        public void onSkippedAd() {

        }
    };

    public KsInterstitialAds(UniAds.AdsType adsType,
                             AdsManager adsManager,
                             UUID uuid,
                             AdsConfig2 config,
                             AdParams adParams,
                             long loadTime,
                             KsInterstitialAd interstitialAd) {
        // The ads type comes from the caller, so this one class serves more than one interstitial
        // type.
        super(adsManager, uuid, config, adParams, loadTime, adsType);
        this.interstitialAd = interstitialAd;
        interstitialAd.setAdInteractionListener(adListener);
        var adInfoList = AdUtils.wrap(interstitialAd).findField("b").findField("adInfoList").cast(List.class);
        if (adInfoList != null && !adInfoList.isEmpty()) {
            parseAdInfo(AdUtils.wrap(adInfoList.get(0)).findField("adBaseInfo"));
        }
    }

    @Override
    public boolean isExpired() {
        // This uses only the base check; unlike the full screen and reward ads, there is no
        // isAdEnable check.
        return super.isExpired();
    }

    @Override
    public void updateFromRequest(AdsParams<? extends UniAds> params) {

    }

    @Override
    public void release() {
        super.release();
        interstitialAd.setAdInteractionListener(emptyAdListener);
    }

    @Override
    public void show(Activity activity) {
        Configuration configuration = getContext().getResources().getConfiguration();
        var playConfig = new KsVideoPlayConfig.Builder();
        // Sound is enabled in both orientations, and a play config is always passed, unlike the
        // full screen ad.
        playConfig.videoSoundEnable(true);
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            playConfig.showLandscape(true);
        }
        interstitialAd.showInterstitialAd(activity, playConfig.build());
    }
}
