/*
 * Connects the Klevin SDK to the ad layer as one provider. On construction it registers two
 * extension callback types and initialises the SDK from the provider params. loadAds then creates
 * splash ads, but only after that setup has run. Without provider params, updateConfig logs and
 * returns, initialized stays false, and every load is refused. The SDK's own screens are
 * recognised by class names under its view package, and reward video and interstitial express ads
 * are marked as opening an activity.
 */
package ads.klevin;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.UniAdsExtensions;
import com.zenralix.uniads.loader.WaterfallAdsLoader;
import com.tencent.klevin.KlevinConfig;
import com.tencent.klevin.KlevinManager;
import com.tencent.klevin.listener.InitializationListener;
import com.zenralix.uniads.klevin.KlevinSplashAdsImpl;

import ads.base.AdsManager;
import ads.base.BaseAdsProvider;
import ads.core.request.AdsParams;
import ads.proto.messages.AdParams;
import ads.proto.messages.KlevinParams;
import ads.proto.messages.ProviderParams;

public class KlevinAdManager extends BaseAdsProvider {
    /**
     * Set once init has been asked for with provider params.
     */
    public boolean initialized;

    public KlevinAdManager(AdsManager adsManager) {
        super(adsManager);
        if (!TextUtils.equals("1.5.0.28", "1.5.0.28")) {
            throw new AssertionError("UniAds not support " + "Klevin SDK(1.5.0.28)");
        }
        // Registered before updateConfig runs, so they are in place before any ad can load.
        UniAdsExtensions.classRegistry.put("skip_video", UniAdsExtensions.Callback.class);
        UniAdsExtensions.classRegistry.put("reward_verify", UniAdsExtensions.RewardVerifyListener.class);
        // Init runs in the constructor, so with params present the provider is ready once it
        // exists.
        updateConfig();
    }

    @Override
    public UniAds.AdsProvider getAdsProvider() {
        return UniAds.AdsProvider.KLEVIN;
    }

    @Override
    public boolean isSdkActivity(Activity activity, UniAds ad) {
        // Matches only on the class name prefix, so every activity in the SDK's view package
        // counts, whatever ad is passed.
        return activity.getClass().getName().startsWith("com.tencent.klevin.ads.view.");
    }

    @Override
    public boolean isSdkIntent(Intent target, UniAds ad) {
        // Intents without an explicit component never match.
        ComponentName component = target.getComponent();
        return component != null && component.getClassName() != null
                && component.getClassName().startsWith("com.tencent.klevin.ads.view.");
    }

    @Override
    public boolean loadAds(UniAds.AdsType adsType, AdsParams<?> adsParams, AdParams adParams, int providerIndex, WaterfallAdsLoader.LoaderHandler handler) {
        // Only initWithParams sets initialized, so without provider params every load fails here.
        if (!initialized) {
            Log.e("UniAds", "KlevinADManager initialization failed");
            return false;
        }
        // Only splash ads are loaded; the placement id is the SDK's numeric position id.
        if (adsType != UniAds.AdsType.SPLASH) {
            return false;
        }
        long posId;
        // A null or non-numeric placement id such as "abc" makes the load fail; "12345" gives
        // 12345.
        try {
            posId = Long.parseLong(adParams.placement.placementId);
        } catch (Throwable t) {
            return false;
        }
        // The manager keeps no reference to the splash object; it returns true once the object is
        // created.
        new KlevinSplashAdsImpl(adsManager, adsParams.getUuid(), adsParams.getPage(), adParams, providerIndex, handler, posId);
        return true;
    }

    @Override
    public void updateConfig() {
        ProviderParams providerParams = getProviderParams();
        // Without params the SDK is not initialised, and initialized keeps its previous value.
        if (providerParams == null) {
            Log.e("UniAds", UniAds.AdsProvider.KLEVIN + " AdsProviderParams not provided, abort");
            return;
        }
        initWithParams(providerParams);
    }

    public final void initWithParams(ProviderParams providerParams) {
        // Type 11 carries the Klevin specific params
        KlevinParams klevinParams = providerParams.paramsCase == 11 ? (KlevinParams) providerParams.params : null;
        KlevinParams params = klevinParams;
        // Missing or mismatched Klevin params fall back to a default KlevinParams, so init still
        // runs with the app id from providerParams.
        if (klevinParams == null) {
            Log.e("UniAds", "KlevinProviderParams is null, using default instead");
            params = new KlevinParams();
        }
        KlevinConfig config = new KlevinConfig.Builder()
                .appId(providerParams.appId)
                .networkType(params.networkType)
                .setFileProvider("com.zenralix.external.klevin.KlevinFileProvider")
                .build();
        // The listener overrides no callbacks, and initialized is set right after this call
        // returns, not when the SDK reports that it is done.
        KlevinManager.init(context, config, new InitializationListener() {
        });
        initialized = true;
    }

    @Override
    public String getSdkVersion(Context context) {
        // The same version string as the one checked in the constructor.
        return "Klevin SDK(1.5.0.28)";
    }

    @Override
    public boolean opensActivity(UniAds ad) {
        // True only for Klevin ads of the reward video or interstitial express type.
        return ad.getAdsProvider() == UniAds.AdsProvider.KLEVIN && (ad.getAdsType() == UniAds.AdsType.REWARD_VIDEO || ad.getAdsType() == UniAds.AdsType.INTERSTITIAL_EXPRESS);
    }
}
