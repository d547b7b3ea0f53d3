/*
 * Wraps a KsFeedAd as a native express ad that can be served either as a plain view or inside a
 * fragment. updateFromRequest records the requested mode in feedVisible. getAdsView and
 * getAdsFragment each answer only in their own mode and share one lazily created feed view. The
 * constructor wires feedListener, sets sound from the video config and reads ad info by field
 * name. release installs the no-op listener and drops the cached view and fragment.
 */
package app.ads.ks;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.KsFeedAd;
import com.zenralix.uniads.UniAds;

import ads.FragmentAds;
import ads.ViewAds;
import ads.base.AdUtils;
import ads.base.AdViewFactory;
import ads.base.AdsManager;
import ads.core.request.AdsParams;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;
import ads.proto.messages.NativeExpressParams;

import java.util.UUID;

public class KsFeedAds extends KsAdBase implements ViewAds, FragmentAds {
    public final KsFeedAd feedAd;
    public final KsFeedAd.AdInteractionListener feedListener = new KsFeedAd.AdInteractionListener() {
        @Override
        public void onDislikeClicked() {
            // A dislike is reported as a tt_dislike event and then treated as a dismissal.
            KsFeedAds.this.createEvent("tt_dislike").report();
            listenerHolder.notifyDismissed();
        }

        @Override
        public void onAdClicked() {
            listenerHolder.notifyClicked(null);
        }

        @Override
        public void onAdShow() {
            listenerHolder.notifyShown();
        }
    };
    public static final KsFeedAd.AdInteractionListener emptyFeedListener = new KsFeedAd.AdInteractionListener() {
        @Override
        public void onDislikeClicked() {

        }

        @Override
        public void onAdClicked() {

        }

        @Override
        public void onAdShow() {

        }
    };
    public Fragment feedFragment;
    public View feedView;
    /**
     * True when the last request asked for a fragment. False, the default before any request,
     * makes getAdsView the active path.
     */
    public boolean feedVisible;

    public KsFeedAds(AdsManager adsManager,
                     UUID uuid,
                     AdsConfig2 config,
                     AdParams adParams,
                     long loadTime,
                     KsFeedAd feedAd) {
        super(adsManager, uuid, config, adParams, loadTime, UniAds.AdsType.NATIVE_EXPRESS);
        this.feedAd = feedAd;
        feedAd.setAdInteractionListener(feedListener);
        var nativeExpressParams = adParams.getNativeExpressParams();
        if (nativeExpressParams == null) {
            // A default params object keeps the load going, so sound then follows whatever muted
            // value its videoConfig carries.
            nativeExpressParams = new NativeExpressParams();
            Log.e("UniAds", "NativeExpressParams is null, using default");
        }
        // Sound is enabled exactly when the config is not muted.
        feedAd.setVideoSoundEnable(!nativeExpressParams.videoConfig.muted);
        // Ad info comes from the adBaseInfo field under the field named g, looked up by name.
        parseAdInfo(AdUtils.wrap(feedAd).findField("g").findField("adBaseInfo"));
    }

    @Override
    public Fragment getAdsFragment() {
        // Fragment mode: the feed view is created lazily and wrapped once, and later calls return
        // the same fragment. In this mode getAdsView returns null.
        if (feedVisible) {
            if (feedFragment == null) {
                if (feedView == null) {
                    feedView = feedAd.getFeedView(getContext());
                }
                // This wraps the cached view, which may be the one getAdsView already returned if
                // the mode changed between requests.
                feedFragment = AdViewFactory.createFragment(feedView);
            }
            return feedFragment;
        }
        return null;
    }

    @Override
    public View getAdsView() {
        // View mode is the opposite: getAdsFragment returns null and the same cached view is returned
        // each time.
        if (feedVisible) {
            return null;
        }
        if (feedView == null) {
            feedView = feedAd.getFeedView(getContext());
        }
        return feedView;
    }

    @Override
    public void updateFromRequest(AdsParams<? extends UniAds> params) {
        // Must run before getAdsFragment or getAdsView, because it decides which of them returns a
        // value.
        this.feedVisible = params.isFragment();
    }

    @Override
    public void release() {
        super.release();
        feedAd.setAdInteractionListener(emptyFeedListener);
        // With the caches cleared, a getter called after release would ask the SDK for a fresh
        // view.
        feedView = null;
        feedFragment = null;
    }
}
