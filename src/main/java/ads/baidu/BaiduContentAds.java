/*
 * Content-express ad that builds its content view holder on each request update and serves it
 * either as a plain view or inside a reusable ContentFragment. The constructor reports the ad as
 * loaded straight away when the immediate flag is set; otherwise the loader handler is kept.
 * updateFromRequest releases the previous holder, builds a new one from the slot and channel
 * settings in the page config, re-points any existing fragment to it, and applies the optional
 * scroll listener and dark theme. release only detaches the current holder's listeners.
 */
package ads.baidu;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.UniAdsExtensions;
import com.zenralix.uniads.baiduobf.BaiduContentViewHolder;
import com.zenralix.uniads.loader.WaterfallAdsLoader;

import ads.FragmentAds;
import ads.ViewAds;
import ads.AdsLifecycleListener;
import ads.base.AdBase;
import ads.base.AdUtils;
import ads.base.AdsListenerHolder;
import ads.base.AdsManager;
import ads.core.request.AdsParams;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;
import ads.proto.messages.ContentExpressParams;

import java.util.Map;
import java.util.UUID;

import sky.PermissionSettings;

public class BaiduContentAds extends AdBase implements ViewAds, FragmentAds {
    /**
     * Passed to every holder built in updateFromRequest, so holder events reach whichever listener
     * setLifecycleListener last stored.
     */
    public final AdsListenerHolder trackingHelper;
    public final int adIndex;
    public final long createTime;
    public final long timeout;
    public ContentExpressParams contentParams;
    public BaiduContentViewHolder contentViewHolder;
    public WaterfallAdsLoader.LoaderHandler loaderCallback;
    public long startTime;
    public long expireTime;
    public ContentFragment fragment;
    public boolean fragmentMode;

    public BaiduContentAds(AdsManager adsManager, UUID tagUUID, AdsConfig2 pageConfig, AdParams adParams,
            int adIndex, WaterfallAdsLoader.LoaderHandler callback) {
        super(adsManager.application, tagUUID, pageConfig, adParams);
        this.adIndex = adIndex;
        loaderCallback = callback;
        // Missing params fall back to a default instance, so later reads of contentParams never
        // see null.
        contentParams = adParams.getContentExpressParams();
        if (contentParams == null) {
            contentParams = new ContentExpressParams();
            Log.e("UniAds", "ContentExpressParams is null, using default");
        }
        timeout = adsManager.getTimeoutMillis(UniAds.AdsProvider.BAIDU, UniAds.AdsType.CONTENT_EXPRESS);
        createTime = System.currentTimeMillis();
        trackingHelper = new AdsListenerHolder(this);
        // In immediate mode the load completes here: start and expiry times are stamped and the
        // handler is cleared so it cannot report this ad a second time. Without a handler nothing
        // is reported.
        if (contentParams.immediate && loaderCallback != null) {
            startTime = System.currentTimeMillis();
            // Expiry is on the elapsed-realtime clock, while startTime and createTime are
            // wall-clock values.
            expireTime = SystemClock.elapsedRealtime() + timeout;
            loaderCallback.postLoaded(adIndex, this);
            loaderCallback = null;
        }
    }

    @Override
    public UniAds.AdsType getAdsType() {
        return UniAds.AdsType.CONTENT_EXPRESS;
    }

    @Override
    public UniAds.AdsProvider getAdsProvider() {
        return UniAds.AdsProvider.BAIDU;
    }

    @Override
    public Fragment getAdsFragment() {
        // One ContentFragment is created lazily and reused; updateFromRequest keeps it pointing at
        // the newest holder.
        if (fragmentMode) {
            if (fragment == null) {
                ContentFragment contentFragment = new ContentFragment();
                contentFragment.contentView = contentViewHolder;
                fragment = contentFragment;
            }
            return fragment;
        }
        // Outside fragment mode the call is logged as an event and yields null.
        AdUtils.EventBuilder event = createEvent("get_ads_fragment");
        event.put("message", "BaiduContentExpressAds fragmentMode=" + fragmentMode);
        event.report();
        return null;
    }

    @Override
    public long getLoadEndTime() {
        return startTime;
    }

    @Override
    public long getExpireTime() {
        return expireTime;
    }

    @Override
    public long getLoadStartTime() {
        return createTime;
    }

    @Override
    public void setLifecycleListener(AdsLifecycleListener callback) {
        trackingHelper.listener = callback;
    }

    @Override
    public View getAdsView() {
        // Outside fragment mode the holder's root view is returned, so updateFromRequest must have
        // built a holder first.
        return fragmentMode ? null : contentViewHolder.rootView;
    }

    @Override
    public void updateFromRequest(AdsParams<? extends UniAds> adsParams) {
        fragmentMode = adsParams.isFragment();
        // A new holder is built on every applyOptions call, replacing (and releasing) the previous one.
        release();
        contentViewHolder = new BaiduContentViewHolder(this, config.contentConfig.adSlotId, config.contentConfig.channelParams,
                contentParams.timeoutMillis, trackingHelper, fragmentMode);
        // An existing fragment would otherwise keep showing the released holder.
        if (fragment != null) {
            fragment.contentView = contentViewHolder;
        }
        PermissionSettings.setPermission();
        Map extensions = UniAdsExtensions.classRegistry;

        UniAdsExtensions.ScrollableViewListener scrollableViewListener =
                (UniAdsExtensions.ScrollableViewListener) adsParams.values.get("scrollable_view_listener");
        if (scrollableViewListener != null) {
            contentViewHolder.selectListener = scrollableViewListener;
            BaiduContentViewHolder.ChannelHeaderHolder header = contentViewHolder.channelHeader;
            // With a channel header the listener gets the scrollable view of the pager's current
            // page, for example page 2 selects channelHolders.get(2); without a header the first
            // channel's view is used.
            scrollableViewListener.onScrollableView(header == null
                    ? contentViewHolder.channelHolders.get(0).scrollableView
                    : contentViewHolder.channelHolders.get(header.viewPager.getCurrentItem()).scrollableView);
        }

        UniAdsExtensions.ContentThemeType darkTheme = (UniAdsExtensions.ContentThemeType) adsParams.values.get("content_theme");
        // light unless a non-light content_theme is given
        boolean light = darkTheme == null || darkTheme == UniAdsExtensions.ContentThemeType.LIGHT;
        if (!light) {
            // Each channel's tabs get the transparent and dark-theme primary text colours.
            int[] colors = {android.R.color.transparent, android.R.color.primary_text_dark};
            for (BaiduContentViewHolder.ChannelAdapter holder : contentViewHolder.channelHolders) {
                holder.tabs.setColors(colors);
            }
        }
    }

    @Override
    public void release() {
        // The holder reference is kept after release; only its display listener and, outside
        // express mode, its attach-state listener are removed.
        BaiduContentViewHolder holder = contentViewHolder;
        if (holder != null) {
            holder.displayManager.unregisterDisplayListener(holder);
            if (!holder.expressMode) {
                holder.rootView.removeOnAttachStateChangeListener(holder);
            }
        }
    }
}
