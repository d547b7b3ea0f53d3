/*
 * Wraps one Baidu content-express ad so it can be placed either as a View or as a Fragment. The
 * constructor settles the parameters and the ad's lifetime and, when autoLoad is set, reports the
 * ad as loaded at once through the waterfall loader handler. updateFromRequest then builds the
 * BaiduContentViewHolder in the mode the request asks for. getAdsView and getAdsFragment hand out
 * that holder's content, so they depend on updateFromRequest having run first; release tolerates a
 * holder that was never built.
 */
package ads.feed;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.baidu.mobads.sdk.api.AppActivity;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.UniAdsExtensions;
import com.zenralix.uniads.baidu.BaiduContentViewHolder;
import com.zenralix.uniads.loader.WaterfallAdsLoader;

import ads.AdsLifecycleListener;
import ads.FragmentAds;
import ads.ViewAds;
import ads.base.AdBase;
import ads.base.AdsListenerHolder;
import ads.base.AdsManager;
import ads.core.request.AdsParams;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;
import ads.proto.messages.Placement;
import ads.proto.messages.ContentExpressParams;

import java.util.UUID;

public class BaiduContentAds extends AdBase implements ViewAds, FragmentAds {

    /**
     * Lifetime of a loaded ad in milliseconds, looked up by provider and type; notifyLoaded adds
     * it to elapsedRealtime.
     */
    public final long expireDuration;
    /**
     * Wall-clock creation time, reported as the load start time.
     */
    public final long createTime;
    public final AdsListenerHolder listenerHolder;
    public BaiduContentViewHolder viewHolder;
    /**
     * Position of this ad in the waterfall, passed back with the loaded report.
     */
    public final int slotIndex2;
    /**
     * Created lazily on the first getAdsFragment call in fragment mode and reused after that.
     */
    public ContentFragment fragment;
    /**
     * Cleared after the first loaded report, so notifyLoaded reports at most once.
     */
    public WaterfallAdsLoader.LoaderHandler loadCallback;
    public ContentExpressParams params;
    /**
     * Set by updateFromRequest; false until then, so the ad behaves as a view ad before any
     * request.
     */
    public boolean fragmentMode;
    public long loadedTime;
    /**
     * On the elapsedRealtime clock, not wall-clock time; zero until the ad is reported loaded.
     */
    public long expireTime;

    public BaiduContentAds(AdsManager bootstrapContext, UUID uuid,
                    AdsConfig2 adsConfig, AdParams adsParams, int slotIndex, WaterfallAdsLoader.LoaderHandler loaderHandler) {
        super(bootstrapContext.application, uuid, adsConfig, adsParams);
        this.slotIndex2 = slotIndex;
        this.loadCallback = loaderHandler;
        ContentExpressParams page = adsParams.getContentExpressParams();
        this.params = page;
        // A missing ContentExpressParams falls back to a default instance, so later reads of
        // params never see null.
        if (page == null) {
            this.params = new ContentExpressParams();
            Log.e("UniAds", "ContentExpressParams is null, using default");
        }
        this.expireDuration = bootstrapContext.getTimeoutMillis(UniAds.AdsProvider.BAIDU, UniAds.AdsType.CONTENT_EXPRESS);
        this.createTime = System.currentTimeMillis();
        this.listenerHolder = new AdsListenerHolder(this);
        // With autoLoad the ad is reported loaded from inside the constructor, before
        // updateFromRequest has built any view holder.
        if (this.params.autoLoad) {
            notifyLoaded();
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
        if (this.fragmentMode) {
            if (this.fragment == null) {
                ContentFragment contentFragment = new ContentFragment();
                // The fragment keeps the holder it was given here; a later updateFromRequest
                // replaces this.viewHolder but not the holder inside the cached fragment.
                contentFragment.viewHolder = this.viewHolder;
                this.fragment = contentFragment;
            }
            return this.fragment;
        }
        return null;
    }

    @Override
    public long getLoadStartTime() {
        return this.createTime;
    }

    @Override
    public View getAdsView() {
        // In fragment mode the content is reached through getAdsFragment, so no view is returned.
        if (this.fragmentMode) {
            return null;
        }
        // The holder is null until updateFromRequest runs, so this call needs a request applied
        // first.
        return this.viewHolder.rootView;
    }

    @Override
    public long getExpireTime() {
        return this.expireTime;
    }

    @Override
    public void setLifecycleListener(AdsLifecycleListener adsLifecycleListener) {
        this.listenerHolder.listener = adsLifecycleListener;
    }

    @Override
    public long getLoadEndTime() {
        return this.loadedTime;
    }

    @Override
    public void updateFromRequest(AdsParams<? extends UniAds> adsParams) {
        boolean nightMode;
        // The mode chosen here is passed to the view holder and decides what getAdsFragment and
        // getAdsView return.
        this.fragmentMode = adsParams.isFragment();
        nightMode = false;
        Placement config = this.adParams.placement;
        // The holder takes the placement id and its timeout from the placement, and the channel
        // config from the content params.
        this.viewHolder = new BaiduContentViewHolder(this, config.placementId, config.timeoutMsec, this.params.channelConfig, this.listenerHolder, this.fragmentMode);
        AppActivity.canLpShowWhenLocked(true);
        // The scroll listener and theme come from the request's values map under these keys; an
        // absent key reads as null and its step is skipped.
        UniAdsExtensions.ScrollableViewListener scrollableViewListener = (UniAdsExtensions.ScrollableViewListener) adsParams.values.get("scrollable_view_listener");
        if (scrollableViewListener != null) {
            BaiduContentViewHolder holder = this.viewHolder;
            holder.scrollListener = scrollableViewListener;
            // report the view of the page that is currently shown
            BaiduContentViewHolder.ChannelHeaderHolder channelHeader = holder.channelHeader;
            // Without a channel header the first adapter's list is reported; with one, the list of
            // the pager's current page is chosen.
            scrollableViewListener.onScrollableView(channelHeader == null
                    ? holder.adapters.get(0).recyclerView
                    : holder.adapters.get(channelHeader.viewPager.getCurrentItem()).recyclerView);
        }
        UniAdsExtensions.ContentThemeType contentTheme = (UniAdsExtensions.ContentThemeType) adsParams.values.get("content_theme");
        // Any theme other than LIGHT counts as night; a missing theme keeps the default colors.
        if (contentTheme != null && contentTheme != UniAdsExtensions.ContentThemeType.LIGHT) {
            nightMode = true;
        }
        if (nightMode) {
            // The same two color resources, transparent then dark-theme primary text, are applied
            // to every page adapter.
            int[] colors = {android.R.color.transparent, android.R.color.primary_text_dark};
            for (BaiduContentViewHolder.ChannelAdapter pageHolder : this.viewHolder.adapters) {
                pageHolder.setColors(colors);
            }
        }
    }

    @Override
    public void release() {
        BaiduContentViewHolder viewHolder2 = this.viewHolder;
        // The holder is null if updateFromRequest never ran; then release does nothing.
        if (viewHolder2 != null) {
            viewHolder2.displayManager.unregisterDisplayListener(viewHolder2);
            if (!viewHolder2.deferAttach) {
                viewHolder2.rootView.removeOnAttachStateChangeListener(viewHolder2);
            }
        }
    }

    /**
     * Example: with expireDuration 1800000, an ad reported at elapsedRealtime 10000 expires at
     * 1810000; a second call finds loadCallback null and does nothing.
     */
    public void notifyLoaded() {
        if (this.loadCallback != null) {
            this.loadedTime = System.currentTimeMillis();
            this.expireTime = SystemClock.elapsedRealtime() + this.expireDuration;
            this.loadCallback.postLoaded(this.slotIndex2, this);
            this.loadCallback = null;
        }
    }

}
