package ads.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.loader.WaterfallAdsLoader;

import ads.core.request.AdsParams;
import ads.proto.messages.AdParams;
import ads.proto.messages.ProviderParams;

/**
 * One ad provider (an SDK) as the manager and the waterfall loader use it. The manager creates
 * it with the configuration's provider parameters.
 */
public abstract class BaseAdsProvider {
    public final AdsManager adsManager;
    public final Context context;

    public BaseAdsProvider(AdsManager adsManager) {
        this.adsManager = adsManager;
        this.context = adsManager.application;
    }

    /**
     * This provider's parameters in the current configuration, or null.
     */
    public ProviderParams getProviderParams() {
        return adsManager.getProviderParams(getAdsProvider());
    }

    public abstract UniAds.AdsProvider getAdsProvider();

    /**
     * Starts loading one placement. The result goes to handler as a loaded ad or a failure for
     * the given sequence. False means nothing was started.
     */
    public abstract boolean loadAds(UniAds.AdsType adsType, AdsParams<?> params, AdParams adParams, int sequence, WaterfallAdsLoader.LoaderHandler handler);

    /**
     * Whether showing this ad opens an activity of the SDK.
     */
    public abstract boolean opensActivity(UniAds ads);

    public abstract boolean isSdkActivity(Activity activity, UniAds ads);

    public abstract boolean isSdkIntent(Intent intent, UniAds ads);

    /**
     * The SDK's name and version for events; null when unknown.
     */
    public String getSdkVersion(Context context) {
        return null;
    }

    /**
     * Called when the configuration or the personalised-ads setting changes.
     */
    public void updateConfig() {
    }
}
