/*
 * Adapts an SDK full-screen video ad for the ads framework. The constructor reads creative and app
 * details by reflection from field "b". Show, click and dismiss events reach the tracker only
 * after applyConfig installs interactionListener, and applyConfig also picks up the optional skip
 * callback. Closing the ad recycles it, and releaseCallback detaches the listener.
 */
package ads.tt.base;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.UniAdsExtensions;

import ads.ActivityAds;
import ads.base.AdUtils;
import ads.base.AdsManager;
import ads.core.request.AdsParams;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONObject;

public class FullScreenVideoAd extends TtBaseAd implements ActivityAds {
    public final TTFullScreenVideoAd fullScreenAd;
    /**
     * Taken from the "skip_video" extension in applyConfig; null when none was supplied.
     */
    public UniAdsExtensions.Callback skipListener;
    public final TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
        @Override
        public void onAdShow() {
            tracker.notifyShown();
        }

        @Override
        public void onAdVideoBarClick() {
            tracker.notifyClicked(null);
        }

        @Override
        public void onAdClose() {
            // The dismissal is reported first, then the ad is recycled.
            tracker.notifyDismissed();
            recycle();
        }

        @Override
        public void onVideoComplete() {
        }

        @Override
        public void onSkippedVideo() {
            // Read once into a local, so the null check and the call use the same value.
            var callback = skipListener;
            if (callback != null) {
                callback.onVideoSkipped();
            }

            // tt_skip_video is reported whether or not a skip listener exists.
            createEvent("tt_skip_video").report();
        }
    };

    public FullScreenVideoAd(AdsManager adsManager, UUID adUnit, AdsConfig2 config, AdParams adParams, long requestTime, TTFullScreenVideoAd ad, UniAds.AdsType adsType) {
        super(adsManager, adUnit, config, adParams, requestTime, adsType);
        fullScreenAd = ad;
        // Unlike the express ads, this ad's data is read from field "b".
        var f = AdUtils.wrap(ad).findField("b");
        creative = f.findField("m").asString();
        campaign = f.findField("n").asString();
        cta = f.findField("o").asString();
        deepLink = f.findField("e").asString();
        var list = f.findField("i").cast(ArrayList.class);
        // Only the first entry gives the landing page; a null or empty list leaves it unset.
        if (list != null && list.size() > 0) {
            landingPage = AdUtils.wrap(list.get(0)).findField("a").asString();
        }
        // A missing or unparseable string is swallowed and leaves every app field unset.
        try {
            JSONObject json = new JSONObject(f.findField("aE").asString());
            appName = json.optString("app_name");
            appVersion = json.optString("app_version");
            developer = json.optString("developer_name");
            packageName = json.optString("package_name");
        } catch (Throwable ignored) {
        }
    }

    @Override
    public AdUtils.EventBuilder appendTtExtras(AdUtils.EventBuilder e) {
        super.appendTtExtras(e);
        e.put("tt_interaction_type", interactionTypeName(fullScreenAd.getInteractionType()));
        e.put("tt_video_ad_type", creativeTypeName(fullScreenAd.getFullVideoAdType()));
        return e;
    }

    @Override
    public void applyConfig(AdsParams<? extends UniAds> adConfig) {
        // Stored before the listener is installed, so onSkippedVideo can already see it.
        this.skipListener = (UniAdsExtensions.Callback) adConfig.extensions.get("skip_video");
        fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
        // Only interaction type 4 gets a download tracker.
        if (fullScreenAd.getInteractionType() == 4) {
            fullScreenAd.setDownloadListener(new AppDownloadTracker(this));
        }
    }

    @Override
    public void releaseCallback() {
        super.releaseCallback();
        // Clearing the listener stops further events from reaching the tracker or triggering
        // recycle.
        fullScreenAd.setFullScreenVideoAdInteractionListener(null);
    }

    @Override
    public void show(Activity activity) {
        fullScreenAd.showFullScreenVideoAd(activity);
    }
}
