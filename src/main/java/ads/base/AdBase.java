package ads.base;

import android.content.Context;
import android.os.SystemClock;

import com.zenralix.uniads.UniAds;

import ads.core.request.AdsParams;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;

import java.util.UUID;

/**
 * Base of every provider's ad: the page and placement it was loaded for, its context and the
 * recycled flag. Subclasses add the provider's timing, listener holder and SDK objects, and
 * override the hooks below.
 */
public abstract class AdBase implements UniAds {
    public final Context context;
    public final UUID uuid;
    public final AdsConfig2 config;
    public final AdParams adParams;
    public boolean recycled;

    public AdBase(Context context, UUID uuid, AdsConfig2 config, AdParams adParams) {
        this.context = context;
        this.uuid = uuid;
        this.config = config;
        this.adParams = adParams;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public UUID getUuid() {
        return uuid;
    }

    /**
     * The page name, reported as "page_name".
     */
    @Override
    public String getAdId() {
        return config.name;
    }

    /**
     * The placement id, reported as "placement".
     */
    @Override
    public String getSlotId() {
        return adParams.placement.placementId;
    }

    /**
     * The placement's eCPM, reported as "ecpm".
     */
    @Override
    public int getErrorCode() {
        return adParams.placement.ecpm;
    }

    /**
     * A recycled ad, or one past its expire time (on the elapsedRealtime clock), can't be shown.
     * An expire time of 0 is none given (MtgAdBase, KlevinAd): such an ad does not expire.
     */
    @Override
    public boolean isExpired() {
        return recycled || getExpireTime() != 0 && SystemClock.elapsedRealtime() >= getExpireTime();
    }

    /**
     * Only the first call releases the ad.
     */
    @Override
    public void recycle() {
        if (!recycled) {
            recycled = true;
            release();
        }
    }

    /**
     * An "event_ad_raw" event named eventName, carrying this ad's id, type, provider, page,
     * placement, eCPM and timing.
     */
    public AdUtils.EventBuilder createEvent(String eventName) {
        AdUtils.EventBuilder builder = AdUtils.newEventBuilder("event_ad_raw");
        builder.put("raw_event_name", eventName);
        AdUtils.fillAdEvent(this, builder);
        return builder;
    }

    /**
     * Adds the provider's own details to an event about this ad.
     */
    public AdUtils.EventBuilder fillEventParams(AdUtils.EventBuilder builder) {
        return builder;
    }

    /**
     * Called once, when the caller first takes the ad from its handle, with the caller's request
     * (fragment mode, extensions such as listeners).
     */
    public void updateFromRequest(AdsParams<? extends UniAds> params) {
    }

    /**
     * Called once by recycle: drops the listeners and frees the provider's objects.
     */
    public void release() {
    }
}
