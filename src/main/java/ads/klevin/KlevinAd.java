/*
 * Base for Klevin-provided ads: it keeps a listener holder, records when loading started and
 * returns fixed values for the rest of the timing data that AdUtils.fillAdEvent reads.
 */
package ads.klevin;

import android.content.Context;
import android.text.TextUtils;

import com.zenralix.uniads.UniAds;

import ads.AdsLifecycleListener;
import ads.base.AdBase;
import ads.base.AdUtils;
import ads.base.AdsListenerHolder;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;

import java.util.UUID;

public abstract class KlevinAd extends AdBase {
    /**
     * Holds the lifecycle listener; the parameterised constructor creates it.
     */
    public AdsListenerHolder session;
    /**
     * Wall-clock milliseconds, as AdUtils.formatTime expects for load_start.
     */
    public long startTime;

    @Override
    public AdUtils.EventBuilder fillEventParams(AdUtils.EventBuilder eventBuilder) {
        String tmp;
        if (!TextUtils.isEmpty(tmp = null)) {
            eventBuilder.put("AppName", tmp);
        }
        if (!TextUtils.isEmpty(tmp = null)) {
            eventBuilder.put("PackageName", tmp);
        }
        if (!TextUtils.isEmpty(tmp = null)) {
            eventBuilder.put("CreativeContent", tmp);
        }
        if (!TextUtils.isEmpty(tmp = null)) {
            eventBuilder.put("DeepLinkUrl", tmp);
        }
        if (!TextUtils.isEmpty(tmp = null)) {
            eventBuilder.put("DownloadUrl", tmp);
        }
        if (!TextUtils.isEmpty(tmp = null)) {
            eventBuilder.put("LandingPage", tmp);
        }
        if (!TextUtils.isEmpty(tmp = null)) {
            eventBuilder.put("ImpTrackUrls", tmp);
        }
        if (!TextUtils.isEmpty(tmp = null)) {
            eventBuilder.put("ClickTrackUrls", tmp);
        }
        if (!TextUtils.isEmpty(tmp = null)) {
            eventBuilder.put("DownloadTrackUrls", tmp);
        }
        if (!TextUtils.isEmpty(tmp = null)) {
            eventBuilder.put("InstallTrackUrls", tmp);
        }
        if (!TextUtils.isEmpty(tmp = null)) {
            eventBuilder.put("CloseTrackUrls", tmp);
        }
        if (!TextUtils.isEmpty(tmp = null)) {
            eventBuilder.put("PlayTrackUrls", tmp);
        }
        // Returns the builder it was given so calls can chain.
        return eventBuilder;
    }



    @Override
    public void release() {
        // A later setLifecycleListener can set a listener again unless recycled is set.
        session.listener = null;
    }

    @Override
    public long getLoadStartTime() {
        return startTime;
    }

    @Override
    public long getExpireTime() {
        // With an expiry of 0, fillAdEvent's ttl_sec clamps to 0.
        return 0;
    }

    @Override
    public long getLoadEndTime() {
        // fillAdEvent formats this 0 load end as the epoch start.
        return 0;
    }

    @Override
    public void setLifecycleListener(AdsLifecycleListener callback) {
        // Once the ad is recycled, new listeners are ignored and the current one stays as it is.
        if (!recycled) {
            session.listener = callback;
        }
    }

    @Override
    public UniAds.AdsProvider getAdsProvider() {
        return UniAds.AdsProvider.KLEVIN;
    }

    protected KlevinAd(Context context, UUID uuid, AdsConfig2 config, AdParams adParams) {
        super(context, uuid, config, adParams);
        session = new AdsListenerHolder(this);
        // The load start is taken when the ad object is built.
        startTime = System.currentTimeMillis();
    }

    protected KlevinAd() {
        // Leaves session null and startTime 0, and passes null for every base argument.
        super(null, null, null, null);
    }
}
