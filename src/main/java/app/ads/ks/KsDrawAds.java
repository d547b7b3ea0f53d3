/*
 * Adapts a KsDrawAd to the content ad base and uses the SDK's draw view as its content. The
 * constructor installs drawListener, which maps SDK clicks and shows onto the listener holder and
 * reports a video_error event. It then reads ad info from the first entry of the ad's adInfoList
 * through field lookups by name with AdUtils.wrap. release swaps in the shared no-op
 * emptyDrawListener, so later SDK callbacks reach nothing.
 */
package app.ads.ks;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.KsDrawAd;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.ks.KSContentAdsImpl;

import ads.base.AdUtils;
import ads.base.AdsManager;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;

import java.util.List;
import java.util.UUID;

public class KsDrawAds extends KSContentAdsImpl {
    public final KsDrawAd drawAd;
    public final KsDrawAd.AdInteractionListener drawListener = new KsDrawAd.AdInteractionListener() {
        @Override
        public void onAdClicked() {
            listenerHolder.notifyClicked(null);
        }

        @Override
        public void onAdShow() {
            listenerHolder.notifyShown();
        }

        @Override
        public void onVideoPlayStart() {

        }

        @Override
        public void onVideoPlayPause() {

        }

        @Override
        public void onVideoPlayResume() {

        }

        @Override
        public void onVideoPlayEnd() {

        }

        @Override
        public void onVideoPlayError() {
            // Only playback errors produce an event; the other play callbacks are ignored.
            createEvent("video_error").report();
        }
    };
    /**
     * This listener is static and holds no state, so one instance serves every released ad without
     * keeping any of them reachable.
     */
    public static final KsDrawAd.AdInteractionListener emptyDrawListener = new KsDrawAd.AdInteractionListener() {
        @Override
        public void onAdClicked() {

        }

        @Override
        public void onAdShow() {

        }

        @Override
        public void onVideoPlayStart() {

        }

        @Override
        public void onVideoPlayPause() {

        }

        @Override
        public void onVideoPlayResume() {

        }

        @Override
        public void onVideoPlayEnd() {

        }

        @Override
        public void onVideoPlayError() {

        }
    };

    public KsDrawAds(AdsManager adsManager, UUID uuid, AdsConfig2 config, AdParams adParams, long loadTime, KsDrawAd drawAd) {
        super(adsManager, uuid, config, adParams, loadTime, UniAds.AdsType.DRAW_EXPRESS);
        this.drawAd = drawAd;
        drawAd.setAdInteractionListener(drawListener);
        // The fields a and adInfoList are looked up by name. The null and empty checks skip ad
        // info when nothing usable is found.
        var adInfoList = AdUtils.wrap(drawAd).findField("a").findField("adInfoList").cast(List.class);
        if (adInfoList != null && !adInfoList.isEmpty()) {
            parseAdInfo(AdUtils.wrap(adInfoList.get(0)).findField("adBaseInfo"));
        }
    }

    @Override
    public void release() {
        super.release();
        drawAd.setAdInteractionListener(emptyDrawListener);
    }

    @Override
    public View createContentView() {
        // A new view is requested from the SDK on each call; nothing is cached here.
        return drawAd.getDrawView(getContext());
    }

    @Override
    public Fragment createContentFragment() {
        // Returns null because the draw ad supplies its content as a view.
        return null;
    }
}
