/*
 * Connects the MTG SDK to the ad manager. The constructor starts SDK initialisation when the
 * provider parameters carry an MTG configuration, and an MtgInitListener sets ready when
 * initialisation succeeds or fails. loadAds refuses every request until ready is true and accepts
 * only one ad type, handing accepted requests to MtgNativeExpressAdsImpl together with the loader
 * handler. The activity and intent checks recognise SDK screens by their class name prefix.
 */
package app.mtg;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.loader.WaterfallAdsLoader;
import com.zenralix.uniads.mtg.MBridgeSDKManager;
import com.zenralix.uniads.mtg.MtgNativeExpressAdsImpl;

import ads.base.AdsManager;
import ads.base.BaseAdsProvider;
import ads.core.request.AdsParams;
import ads.proto.messages.AdParams;
import ads.proto.messages.MtgConfig;
import ads.proto.messages.ProviderParams;

/**
 * AdsProvider for MTG SDK
 */
public class MtgAdsProvider extends BaseAdsProvider {
    /**
     * Written by MtgInitListener. It stays false when there are no provider parameters or no MTG
     * configuration, because init is never started in those cases.
     */
    public boolean ready = false;

    public MtgAdsProvider(AdsManager adsManager) {
        super(adsManager);
        TextUtils.isEmpty("MAL_15.7.52");
        ProviderParams params = getProviderParams();
        if (params == null) {
            ready = false;
            return;
        }
        MtgConfig mtgConfig;
        // case 12 carries the MTG configuration
        if (params.paramsCase == 12) {
            mtgConfig = (MtgConfig) params.params;
        } else {
            mtgConfig = null;
        }
        if (mtgConfig != null) {
            String appKey = params.appKey;
            String appId = mtgConfig.appId;
            MBridgeSDKManager manager = ((MBridgeSDKManager.Holder) null).INSTANCE;
            MtgInitListener listener = new MtgInitListener(this);
            synchronized (manager) {
                // Passes the manager's application, the config's appId and the provider's appKey.
                // The call runs while holding the SDK manager's monitor.
                manager.init(adsManager.application, appId, appKey, false, null, listener);
            }
        }
    }

    @Override
    public boolean opensActivity(UniAds ads) {
        return false;
    }

    @Override
    public boolean isSdkActivity(Activity activity, UniAds uniAds) {
        // Matches any activity whose class name starts with the com.mbridge.msdk. prefix.
        return activity.getClass().getName().startsWith("com.mbridge.msdk.");
    }

    @Override
    public boolean isSdkIntent(Intent intent, UniAds uniAds) {
        ComponentName component = intent.getComponent();
        // An intent without an explicit component is never treated as an SDK intent.
        return component != null && component.getClassName() != null && component.getClassName().startsWith("com.mbridge.msdk.");
    }

    @Override
    public void updateConfig() {

    }

    @Override
    public String getSdkVersion(Context context) {
        return "MTG SDK(MAL_15.7.52)";
    }

    @Override
    public UniAds.AdsProvider getAdsProvider() {
        return UniAds.AdsProvider.MTG;
    }

    @Override
    public boolean loadAds(UniAds.AdsType type, AdsParams<?> adsParams, AdParams configInfo, int slot, WaterfallAdsLoader.LoaderHandler loaderHandler) {
        if (!ready) {
            return false;
        }
        // Only the type with ordinal 3 is served. Any other type returns false without loading.
        if (type.ordinal() != 3) {
            return false;
        }
        // The manager's timeout for MTG and this type is passed on as the expire value.
        long expire = adsManager.getTimeoutMillis(UniAds.AdsProvider.MTG, type);
        new MtgNativeExpressAdsImpl(adsManager, adsParams.getUuid(), adsParams.getPage(), configInfo, slot, loaderHandler, expire, adsParams.getSize());
        // True only means the load was started. The constructed object is not kept here.
        return true;
    }
}
