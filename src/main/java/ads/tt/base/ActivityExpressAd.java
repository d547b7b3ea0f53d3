/*
 * Adapts an SDK express ad that is shown through an Activity rather than placed as a view, reusing
 * BannerExpressAd's setup, rendering, render callbacks and event reporting. The base constructor
 * calls parseTemplate, so this class's override runs before either constructor here assigns
 * activity. show passes the activity it receives straight to the SDK's interaction display, which
 * is independent of the stored activity.
 */
package ads.tt.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.loader.WaterfallAdsLoader;

import ads.ActivityAds;
import ads.base.AdUtils;
import ads.base.AdsManager;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONObject;

public class ActivityExpressAd extends BannerExpressAd implements ActivityAds {
    public final Activity activity;

    public ActivityExpressAd(AdsManager adsManager, UUID adUnit, AdsConfig2 config, AdParams adParams, long requestTime, UniAds.AdsType adsType, TTNativeExpressAd ad, int index, WaterfallAdsLoader.LoaderHandler callback) {
        super(adsManager, adUnit, config, adParams, requestTime, adsType, ad, index, callback);
        // With no activity stored, getContext falls back to the base class context.
        this.activity = null;
    }

    public ActivityExpressAd(Activity activity, AdsManager adsManager, UUID adUnit, AdsConfig2 config, AdParams adParams, long requestTime, UniAds.AdsType adsType, TTNativeExpressAd ad, int index, WaterfallAdsLoader.LoaderHandler callback) {
        super(adsManager, adUnit, config, adParams, requestTime, adsType, ad, index, callback);
        this.activity = activity;
    }

    @Override
    public Context getContext() {
        // A stored activity takes precedence over the base context.
        return activity != null ? activity : super.getContext();
    }

    @Override
    public View getView2() {
        // Always null here, unlike the base class, which returns the rendered view until the ad is
        // marked for fragment display.
        return null;
    }

    @Override
    public void show(Activity activity) {
        expressAd.showInteractionExpressAd(activity);
    }

    @Override
    public void parseTemplate() {
        // Reads from field "c" whatever adsType is, unlike the base version, which picks a path by
        // ad type; it runs inside the base constructor, so it must not use fields assigned by this
        // class's constructors.
        var f = AdUtils.wrap(expressAd).findField("c");
        creative = f.findField("m").asString();
        campaign = f.findField("n").asString();
        cta = f.findField("o").asString();
        deepLink = f.findField("e").asString();
        var list = f.findField("i").cast(ArrayList.class);
        // Only the first list entry supplies the landing page; a null or empty list leaves
        // landingPage as it was.
        if (list != null && list.size() > 0) {
            landingPage = AdUtils.wrap(list.get(0)).findField("a").asString();
        }
        // A missing or unparseable string throws here and is swallowed, leaving every app field
        // unset; missing keys in valid JSON become empty strings through optString.
        try {
            JSONObject json = new JSONObject(f.findField("aE").asString());
            appName = json.optString("app_name");
            appVersion = json.optString("app_version");
            developer = json.optString("developer_name");
            packageName = json.optString("package_name");
        } catch (Throwable ignored) {
        }
    }
}
