/*
 * Wraps a Pangle TTSplashAd as a SPLASH ad that is handed out either as a plain View or inside a
 * Fragment. The constructor attaches interactionListener, adds a download listener for
 * download-type ads, and fills the inherited metadata from inner fields. updateFromRequest sets
 * useFragment, which decides whether getAdsFragment or getAdsView returns the splash view while
 * the other returns null, so it must run before either getter. Skip and time-over both notify
 * dismissal and recycle the ad.
 */
package ads.pangle;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.zenralix.uniads.UniAds;

import ads.FragmentAds;
import ads.ViewAds;
import ads.base.AdUtils;
import ads.base.AdViewFactory;
import ads.base.AdsManager;
import ads.core.request.AdsParams;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONObject;

public class PangleSplashAd extends TtAdBase implements ViewAds, FragmentAds {
    public final TTSplashAd splashAd;
    public boolean useFragment;
    public Fragment fragment;

    public PangleSplashAd(AdsManager adsManager, UUID uuid, AdsConfig2 adsConfig2,
                     AdParams adParams, long loadTime, TTSplashAd ttSplashAd) {
        super(adsManager, uuid, adsConfig2, adParams, loadTime, UniAds.AdsType.SPLASH);

        splashAd = ttSplashAd;
        // interactionListener is a field initializer, so it has already run and is non-null by the
        // time this constructor body attaches it.
        splashAd.setSplashInteractionListener(interactionListener);
        if (splashAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            splashAd.setDownloadListener(new DownloadEventListener(this));
        }

        AdUtils.FieldWrapper e = AdUtils.wrap(ttSplashAd).findField("e");
        creative = e.findField("n").asString();
        campaign = e.findField("m").asString();
        callToAction = e.findField("o").asString();
        deepLink = e.findField("e").asString();

        // The landing page is field "a" of the first element of list "i"; a null or empty list
        // leaves landingPage unset.
        ArrayList<?> ii = e.findField("i").cast(ArrayList.class);
        if (ii != null && ii.size() > 0) {
            landingPage = AdUtils.wrap(ii.get(0)).findField("a").asString();
        }

        try {
            JSONObject jsonObject = new JSONObject(e.findField("ap").asString());
            appName = jsonObject.optString("app_name");
            appVersion = jsonObject.optString("app_version");
            developer = jsonObject.optString("developer_name");
            packageName = jsonObject.optString("package_name");
        } catch (Throwable ignored) {
        }
    }

    @Override
    public Fragment getAdsFragment() {
        if (useFragment) {
            // The Fragment is built once and cached, so repeated calls return the same instance
            // wrapping the splash view.
            if (fragment == null)
                fragment = AdViewFactory.createFragment(splashAd.getSplashView());
            return fragment;
        } else {
            return null;
        }
    }

    @Override
    public View getAdsView() {
        return useFragment ? null : splashAd.getSplashView();
    }

    @Override
    public AdUtils.EventBuilder fillEventParams(AdUtils.EventBuilder builder) {
        // Adds the readable name of the interaction type, then lets the base class add its shared
        // fields.
        builder.put("tt_interaction_type", interactionName(splashAd.getInteractionType()));
        super.fillEventParams(builder);
        return builder;
    }

    @Override
    public void updateFromRequest(AdsParams<? extends UniAds> params) {
        useFragment = params.isFragment();
    }

    @Override
    public void release() {
        super.release();
        // Detaches the listener after the base release so the SDK stops calling back into this
        // object.
        splashAd.setSplashInteractionListener(null);
    }

    public final TTSplashAd.AdInteractionListener interactionListener = new TTSplashAd.AdInteractionListener() {
        @Override
        public void onAdClicked(View view, int type) {
            listenerHolder.notifyClicked(null);
        }

        @Override
        public void onAdShow(View view, int type) {
            listenerHolder.notifyShown();
        }

        @Override
        public void onAdSkip() {
            // Skip and time-over end the ad the same way: dismissal is reported first, then the ad
            // is recycled.
            listenerHolder.notifyDismissed();
            recycle();
        }

        @Override
        public void onAdTimeOver() {
            listenerHolder.notifyDismissed();
            recycle();
        }
    };
}
