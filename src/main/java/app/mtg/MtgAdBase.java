/*
 * Supplies the shared behaviour of MTG ads on top of AdBase: a fixed provider, fixed timing values
 * and a fixed set of event fields. Lifecycle callbacks are routed through an AdsListenerHolder.
 * Subclasses pass the slot and the waterfall loader handler at construction, and this class keeps
 * them. setLifecycleListener stores the listener in the helper unless the ad is already recycled,
 * and release clears it again.
 */
package app.mtg;

import android.content.Context;
import android.text.TextUtils;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.loader.WaterfallAdsLoader;

import ads.AdsLifecycleListener;
import ads.base.AdBase;
import ads.base.AdUtils;
import ads.base.AdsListenerHolder;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;

import java.util.UUID;

/**
 * Base for MTG ads. Load end time and expire time are fixed at 0, and events go through helper.
 */
public abstract class MtgAdBase extends AdBase {
    public final long createTime;
    public final AdsListenerHolder helper;
    public WaterfallAdsLoader.LoaderHandler loader;
    public final int slot;

    public MtgAdBase(Context context, UUID uuid, AdsConfig2 page, AdParams configInfo, int slot, WaterfallAdsLoader.LoaderHandler loaderHandler, long expire) {
        super(context, uuid, page, configInfo);
        this.slot = slot;
        this.loader = loaderHandler;
        // Taken at construction and reported by getLoadStartTime.
        this.createTime = System.currentTimeMillis();
        // The helper is built around this ad. It holds the lifecycle listener that
        // setLifecycleListener sets and release clears.
        this.helper = new AdsListenerHolder(this);
    }

    @Override
    public long getLoadEndTime() {
        return 0L;
    }

    @Override
    public UniAds.AdsProvider getAdsProvider() {
        return UniAds.AdsProvider.MTG;
    }

    @Override
    public long getExpireTime() {
        return 0L;
    }

    @Override
    public long getLoadStartTime() {
        // Load start is the construction time, while load end stays 0.
        return createTime;
    }

    @Override
    public void setLifecycleListener(AdsLifecycleListener listener) {
        // Once recycled, a new listener is ignored, so a dead ad never calls back.
        if (!recycled) {
            helper.listener = listener;
        }

    }

    @Override
    public AdUtils.EventBuilder fillEventParams(AdUtils.EventBuilder builder) {
        if (!TextUtils.isEmpty(null)) {
            builder.put("mtg_campaignUnitId", null);
        }
        if (!TextUtils.isEmpty(null)) {
            builder.put("mtg_clickURL", null);
        }
        if (!TextUtils.isEmpty(null)) {
            builder.put("mtg_impressionURL", null);
        }
        if (!TextUtils.isEmpty(null)) {
            builder.put("mtg_nativeVideoTrackingString", null);
        }
        if (!TextUtils.isEmpty(null)) {
            builder.put("mtg_noticeUrl", null);
        }
        if (!TextUtils.isEmpty(null)) {
            builder.put("mtg_gifUrl", null);
        }
        if (!TextUtils.isEmpty(null)) {
            builder.put("mtg_onlyImpressionURL", null);
        }
        if (!TextUtils.isEmpty(null)) {
            builder.put("mtg_requestId", null);
        }
        if (!TextUtils.isEmpty(null)) {
            builder.put("mtg_videoResolution", null);
        }
        if (!TextUtils.isEmpty(null)) {
            builder.put("mtg_videoUrlEncode", null);
        }
        if (!TextUtils.isEmpty(null)) {
            builder.put("mtg_akdlui", null);
        }
        if (!TextUtils.isEmpty(null)) {
            builder.put("mtg_appDesc", null);
        }
        if (!TextUtils.isEmpty(null)) {
            builder.put("mtg_appName", null);
        }
        if (!TextUtils.isEmpty(null)) {
            builder.put("mtg_iconUrl", null);
        }
        if (!TextUtils.isEmpty(null)) {
            builder.put("mtg_imageUrl", null);
        }
        if (!TextUtils.isEmpty(null)) {
            builder.put("mtg_packageName", null);
        }
        if (!TextUtils.isEmpty(null)) {
            builder.put("mtg_click_mode", null);
        }
        if (!TextUtils.isEmpty(null)) {
            builder.put("mtg_imageSize", null);
        }
        if (!TextUtils.isEmpty(null)) {
            builder.put("id", null);
        }
        // These five numeric fields are written on every call with zero values, mtg_rating as a
        // double. This gives each event the same keys.
        builder.put("mtg_rating", 0D);
        builder.put("mtg_videoLength", 0);
        builder.put("mtg_adType", 0);
        builder.put("mtg_videoSize", 0);
        builder.put("mtg_type", 0);
        // Returns the same builder it was given, so the caller can add more fields or report it.
        return builder;
    }

    @Override
    public void release() {
        // Only the listener is dropped. The slot, loader and createTime keep their values.
        helper.listener = null;
    }
}
