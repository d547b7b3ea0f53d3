/*
 * Shared base for ads from the TT provider. It fixes the provider as TT and stores the ad type and
 * the timing values given or computed at construction. It owns one AdsListenerHolder, built over
 * this ad, through which lifecycle events such as the dismissal sent by CloseListener reach the
 * current listener. The public descriptive string fields are not set here; fillEventParams copies
 * whichever of them hold text into an event. Two static helpers turn the SDK's template and
 * interaction codes into readable labels.
 */
package ads.pangle;

import android.os.SystemClock;
import android.text.TextUtils;

import com.zenralix.uniads.UniAds;

import ads.AdsLifecycleListener;
import ads.base.AdBase;
import ads.base.AdUtils;
import ads.base.AdsListenerHolder;
import ads.base.AdsManager;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;

import app.util.StringUtils;

import java.util.UUID;

public abstract class TtAdBase extends AdBase {

    public String appName;
    public String appVersion;
    public String packageName;
    public String developer;
    public String landingPage;
    public String creative;
    public String deepLink;

    public final AdsListenerHolder listenerHolder;

    public final UniAds.AdsType adsType;
    public final long timeoutMillis;
    /**
     * Wall-clock time of construction, taken with System.currentTimeMillis and returned by
     * getLoadEndTime.
     */
    public final long createdAt;
    /**
     * Measured on the SystemClock.elapsedRealtime clock, not wall-clock time, so it must be
     * compared with elapsedRealtime values.
     */
    public final long expireAt;

    public String campaign;
    public String callToAction;


    public TtAdBase(AdsManager adsManager, UUID uuid, AdsConfig2 adsConfig, AdParams adParams, long loadTime, UniAds.AdsType adsType) {
        super(adsManager.application, uuid, adsConfig, adParams);
        this.adsType = adsType;
        timeoutMillis = loadTime;
        createdAt = System.currentTimeMillis();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The expiry is construction time plus the manager's TT timeout for this ad type. For
        // example, elapsedRealtime 10,000 and a timeout of 3,600,000 give an expireAt of
        // 3,610,000.
        expireAt = elapsedRealtime + adsManager.getTimeoutMillis(UniAds.AdsProvider.TT, adsType);
        // Built last, once every other field is set, and bound to this ad.
        listenerHolder = new AdsListenerHolder(this);
    }

    /**
     * Maps the SDK template codes 2, 3, 4, 5, 15 and 16 to fixed labels; for example, 16 gives
     * "vertical". Any other code, such as 7, is passed with the prefix "unknown:" to
     * StringUtils.concatStringInt.
     */
    public static String templateName(int templateType) {
        String name;
        switch (templateType) {
            case 2:
                name = "small";
                break;
            case 3:
                name = "large";
                break;
            case 4:
                name = "group";
                break;
            case 16:
                name = "vertical";
                break;
            case 5:
                name = "video";
                break;
            case 15:
                name = "video_vertical";
                break;
            default:
                name = StringUtils.concatStringInt("unknown:", templateType);
        }
        return name;
    }

    /**
     * Same scheme for interaction codes 2 to 5; for example, 4 gives "download", and other codes
     * go to the "unknown:" branch.
     */
    public static String interactionName(int interactionType) {
        String name;
        switch (interactionType) {
            case 2:
                name = "browser";
                break;
            case 3:
                name = "landing_page";
                break;
            case 4:
                name = "download";
                break;
            case 5:
                name = "dial";
                break;
            default:
                name = StringUtils.concatStringInt("unknown:", interactionType);
        }
        return name;
    }

    @Override
    public UniAds.AdsType getAdsType() {
        return adsType;
    }

    @Override
    public UniAds.AdsProvider getAdsProvider() {
        return UniAds.AdsProvider.TT;
    }

    /**
     * Returns the loadTime argument given to the constructor, which is stored in timeoutMillis.
     */
    @Override
    public long getLoadStartTime() {
        return timeoutMillis;
    }

    @Override
    public long getExpireTime() {
        return expireAt;
    }

    @Override
    public long getLoadEndTime() {
        return createdAt;
    }

    @Override
    public void setLifecycleListener(AdsLifecycleListener callback) {
        // Once the ad is recycled, a new listener is ignored and the holder keeps its current one.
        if (!recycled)
            listenerHolder.listener = callback;
    }

    @Override
    public void release() {
        // Only drops the holder's listener; no other state is cleared here.
        listenerHolder.listener = null;
    }

    @Override
    public AdUtils.EventBuilder fillEventParams(AdUtils.EventBuilder builder) {
        // TextUtils.isEmpty is true for both null and "", so unset fields add no key. The same
        // builder is returned so that calls can chain.
        if (!TextUtils.isEmpty(appName)) {
            builder.put("tt_app_name", appName);
        }
        if (!TextUtils.isEmpty(appVersion)) {
            builder.put("tt_app_version", appVersion);
        }
        if (!TextUtils.isEmpty(developer)) {
            builder.put("tt_developer", developer);
        }
        if (!TextUtils.isEmpty(packageName)) {
            builder.put("tt_package_name", packageName);
        }
        if (!TextUtils.isEmpty(creative)) {
            builder.put("tt_creative", creative);
        }
        if (!TextUtils.isEmpty(campaign)) {
            builder.put("tt_campaign", campaign);
        }
        if (!TextUtils.isEmpty(callToAction)) {
            builder.put("tt_cta", callToAction);
        }
        if (!TextUtils.isEmpty(deepLink)) {
            builder.put("tt_deep_link", deepLink);
        }
        if (!TextUtils.isEmpty(landingPage)) {
            builder.put("tt_landing_page", landingPage);
        }
        return builder;
    }

}
