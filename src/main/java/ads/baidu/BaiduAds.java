/*
 * Base for ads from this provider that extend AdBase: it fixes the provider, takes the load start
 * time from object creation, and keeps the lifecycle listener in an AdsListenerHolder bound to
 * this ad. Load end and expiry times are reported as 0 here, and subclasses supply the rest.
 */
package ads.baidu;

import android.content.Context;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.loader.WaterfallAdsLoader;

import ads.AdsLifecycleListener;
import ads.base.AdBase;
import ads.base.AdsListenerHolder;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;

import java.util.UUID;

public abstract class BaiduAds extends AdBase {
    /**
     * Wall-clock creation time, returned by getLoadStartTime.
     */
    public final long createTime = System.currentTimeMillis();
    public final AdsListenerHolder listenerHolder = new AdsListenerHolder(this);

    public BaiduAds(Context context, UUID tagUUID, AdsConfig2 pageConfig, AdParams adParams, int adIndex, WaterfallAdsLoader.LoaderHandler callback, long timeoutMillis) {
        super(context, tagUUID, pageConfig, adParams);
    }

    @Override
    public UniAds.AdsProvider getAdsProvider() {
        return UniAds.AdsProvider.BAIDU;
    }

    @Override
    public long getLoadEndTime() {
        return 0;
    }

    @Override
    public long getExpireTime() {
        return 0;
    }

    @Override
    public long getLoadStartTime() {
        return createTime;
    }

    @Override
    public void setLifecycleListener(AdsLifecycleListener callback) {
        // Once recycled, the lifecycle listener is no longer replaced.
        if (!recycled) {
            listenerHolder.listener = callback;
        }
    }
}
