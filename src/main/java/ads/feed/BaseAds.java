/*
 * Common base for Baidu ads that load through the waterfall loader. It keeps the loader handler,
 * slot index and timing, and reports at most one outcome: notifyLoaded posts the ad with its
 * expiry time, notifyFailed sends a failure message and recycles the ad. Either one clears the
 * handler, so any later report call does nothing.
 */
package ads.feed;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.internal.UniAdsErrorCode;
import com.zenralix.uniads.loader.WaterfallAdsLoader;

import ads.AdsLifecycleListener;
import ads.base.AdBase;
import ads.base.AdsListenerHolder;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class BaseAds extends AdBase {

    /**
     * Wall-clock creation time, reported as the load start time.
     */
    public final long createTime2;
    /**
     * Default lifetime after loading, in milliseconds, added to elapsedRealtime in notifyLoaded.
     */
    public final long timeoutMillis;
    public final AdsListenerHolder listenerHolder;
    public final int slotIndex;
    /**
     * Null after the first load or failure report.
     */
    public WaterfallAdsLoader.LoaderHandler handler;
    public long loadedTime;
    /**
     * On the elapsedRealtime clock; zero until the ad is reported loaded.
     */
    public long expireTime2;

    public BaseAds(Context context, UUID uuid, AdsConfig2 adsConfig, AdParams adsParams, int slotIndex, WaterfallAdsLoader.LoaderHandler loaderHandler, long timeoutMillis) {
        super(context, uuid, adsConfig, adsParams);
        this.slotIndex =
                slotIndex;
        this.handler =
                loaderHandler;
        this.createTime2 =
                System.currentTimeMillis();
        this.listenerHolder = new AdsListenerHolder(this);
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public UniAds.AdsProvider getAdsProvider() {
        return UniAds.AdsProvider.BAIDU;
    }

    @Override
    public long getLoadStartTime() {
        return this.createTime2;
    }

    @Override
    public void setLifecycleListener(AdsLifecycleListener adsLifecycleListener) {
        // Once recycled the ad accepts no new lifecycle listener.
        if (!this.recycled) {
            this.listenerHolder.listener = adsLifecycleListener;
        }
    }

    @Override
    public long getLoadEndTime() {
        return this.loadedTime;
    }

    @Override
    public long getExpireTime() {
        return this.expireTime2;
    }

    @Override
    public void release() {
        this.listenerHolder.listener = null;
    }

    public void notifyFailed(int baiduErrorCode, String baiduErrorMessage) {
        // Both branches send the same code mapped by BaiduErrors; only the details map differs,
        // left empty when the message is null.
        Handler loaderHandler = this.handler;
        if (loaderHandler != null) {
            // message 2 reports a failed load to the waterfall loader
            if (baiduErrorMessage == null) {
                UniAdsErrorCode errorCode = BaiduErrors.toErrorCode(baiduErrorCode);
                Map<String, Object> details = new HashMap<>();
                loaderHandler.obtainMessage(2, this.slotIndex, errorCode.value, details).sendToTarget();
            } else {
                UniAdsErrorCode errorCode = BaiduErrors.toErrorCode(baiduErrorCode);
                Map<String, Object> details = BaiduErrors.toErrorDetails(baiduErrorCode, baiduErrorMessage);
                loaderHandler.obtainMessage(2, this.slotIndex, errorCode.value, details).sendToTarget();
            }
            // Clearing the handler before recycling keeps a second failure or a late load from
            // reporting again.
            this.handler = null;
            recycle();
        }
    }

    /**
     * Example: timeoutMillis 3600000 at elapsedRealtime 1000 gives 3601000; a passed expireTime of
     * 500000 is earlier and wins, while 0 or a later value is ignored.
     */
    public void notifyLoaded(long expireTime) {
        WaterfallAdsLoader.LoaderHandler loaderHandler = this.handler;
        if (loaderHandler != null) {
            this.loadedTime = System.currentTimeMillis();
            this.expireTime2 = SystemClock.elapsedRealtime() + timeoutMillis;
            if (expireTime > 0 && expireTime < this.expireTime2) {
                this.expireTime2 = expireTime;
            }
            loaderHandler.postLoaded(this.slotIndex, this);
            this.handler = null;
        }
    }

}
