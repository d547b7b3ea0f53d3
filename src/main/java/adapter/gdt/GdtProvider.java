/*
 * Connects the GDT SDK to the ad manager. The constructor registers GDT-specific extension keys
 * and starts the SDK with the configured app id. loadAds turns a requested ad type into the
 * matching GDT adapter object. A failed or skipped start leaves initialized false, which makes
 * every later loadAds call return false. The other methods let the framework recognise GDT's own
 * activities and intents and describe the SDK version.
 */
package adapter.gdt;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.UniAdsExtensions;
import com.zenralix.uniads.gdt.GDTFix;
import com.zenralix.uniads.gdt.GDTSplashAdsImpl;
import com.zenralix.uniads.loader.WaterfallAdsLoader;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.status.SDKStatus;

import ads.base.AdUtils;
import ads.base.AdsManager;
import ads.base.BaseAdsProvider;
import ads.core.request.AdsParams;
import ads.proto.messages.AdParams;
import ads.proto.messages.NativeExpressParams;
import ads.proto.messages.ProviderParams;
import ads.proto.messages.RewardParams;
import app.util.StringUtils;

import java.util.Map;

public class GdtProvider extends BaseAdsProvider {

    /**
     * Set once in the constructor from initWith; stays false when no provider params are
     * configured.
     */
    public boolean initialized = false;
    /**
     * Cached SDK description, built on the first getSdkVersion call.
     */
    public String description;

    public GdtProvider(AdsManager adsManager) {
        super(adsManager);
        if (!TextUtils.equals("4.390.1260", "4.390.1260")) {
            throw new AssertionError("UniAds not support GDT SDK(4.390.1260)");
        }
        // Registers extension keys, each with the listener class expected for it, in the shared
        // UniAdsExtensions registry.
        Map extensions = UniAdsExtensions.classRegistry;
        extensions.put("gdt_splash_zoom", UniAdsExtensions.ZoomOutListener.class);
        extensions.put("reward_verify", UniAdsExtensions.RewardVerifyListener.class);

        ProviderParams params = getProviderParams();
        // Without provider params the SDK is never started, so this provider cannot load any ads.
        if (params != null) {
            initialized = GDTADManager.getInstance().initWith(context, params.appId);
        } else {
            StringUtils.logProvider(new StringBuilder(), UniAds.AdsProvider.GDT, " AdsProviderParams not provided, abort", "UniAds");
        }
    }

    @Override
    public boolean opensActivity(UniAds ad) {
        // Only GDT reward video and full-screen video ads are treated as opening their own
        // activity.
        return ad.getAdsProvider() == UniAds.AdsProvider.GDT && (ad.getAdsType() == UniAds.AdsType.REWARD_VIDEO || ad.getAdsType() == UniAds.AdsType.FULLSCREEN_VIDEO);
    }

    @Override
    public UniAds.AdsProvider getAdsProvider() {
        return UniAds.AdsProvider.GDT;
    }

    @Override
    public String getSdkVersion(Context context) {
        // Built once and cached; a failure reading the plugin version drops only the " pv:" part,
        // not the whole description.
        if (TextUtils.isEmpty(description)) {
            StringBuilder builder = StringUtils.newBuilder("GDT SDK(");
            builder.append(SDKStatus.getIntegrationSDKVersion()).append(")");
            try {
                String pluginVersion = String.valueOf(GDTADManager.getInstance().getPM().getPluginVersion());
                builder.append(" pv:").append(pluginVersion);
            } catch (Exception ignored) {
            }
            description = builder.toString();
        }
        return description;
    }

    @Override
    public boolean isSdkActivity(Activity activity, UniAds uniAds) {
        // Recognises SDK screens by the package prefix of their class name.
        return activity.getClass().getName().startsWith("com.qq.e.ads.");
    }

    @Override
    public boolean isSdkIntent(Intent intent, UniAds uniAds) {
        ComponentName component = intent.getComponent();
        // Only explicit intents can match; an intent with no component is never treated as an SDK
        // intent.
        return component != null && component.getClassName() != null && component.getClassName().startsWith("com.qq.e.ads.");
    }

    @Override
    public boolean loadAds(UniAds.AdsType type, AdsParams<?> params, AdParams adParams, int slotIndex, WaterfallAdsLoader.LoaderHandler callback) {
        if (!initialized) {
            Log.e("UniAds", "GDTADManager initialization failed");
            return false;
        }

        GDTFix.init();

        switch (type) {
            case NATIVE_EXPRESS: {
                // Each case looks up its own timeout for this provider and ad type and passes it
                // to the adapter it creates.
                long timeoutMillis = adsManager.getTimeoutMillis(UniAds.AdsProvider.GDT, UniAds.AdsType.NATIVE_EXPRESS);

                Size size = params.getSize();
                // -1 is full width, -2 is automatic height
                int width = size.getWidth() == -1 ? -1 : AdUtils.pxToDp(context, size.getWidth());
                // Example: a requested size of -1 by -1 becomes ADSize(-1, -2); any other value is
                // first converted from pixels to dp.
                int height = size.getHeight() == -1 ? -2 : AdUtils.pxToDp(context, size.getHeight());
                ADSize adSize = new ADSize(width, height);
                NativeExpressParams expressParams = adParams.getNativeExpressParams();
                // Missing express params fall back to defaults, and useV2 then picks between the
                // V2 and the older express adapter.
                if (expressParams == null) {
                    expressParams = new NativeExpressParams();
                    Log.e("UniAds", "NativeExpressParams is null, using default");
                }
                if (expressParams.useV2) {
                    new NativeExpressV2Ad(adsManager, params.getUuid(), params.getPage(), adParams, slotIndex, callback, timeoutMillis, adSize, false);
                } else {
                    new NativeExpressAd(adsManager, params.getUuid(), params.getPage(), adParams, slotIndex, callback, timeoutMillis, adSize, false);
                }
                return true;
            }
            case REWARD_VIDEO: {
                long timeoutMillis = adsManager.getTimeoutMillis(UniAds.AdsProvider.GDT, UniAds.AdsType.REWARD_VIDEO);
                RewardParams rewardParams = adParams.getRewardParams();
                // Missing reward params fall back to defaults; options.useAdapter then picks
                // between the two reward implementations.
                if (rewardParams == null) {
                    rewardParams = new RewardParams();
                }
                if (rewardParams.options.useAdapter) {
                    new RewardVideoAdapter(adsManager, params.getUuid(), params.getPage(), adParams, slotIndex, callback, timeoutMillis, false);
                } else {
                    new RewardVideoAd(adsManager, params.getUuid(), params.getPage(), adParams, slotIndex, callback, timeoutMillis, false);
                }
                return true;
            }
            case FULLSCREEN_VIDEO: {
                long timeoutMillis = adsManager.getTimeoutMillis(UniAds.AdsProvider.GDT, UniAds.AdsType.FULLSCREEN_VIDEO);
                // The manager's placeholder activity is used first; otherwise the request must
                // carry an activity or the load is refused.
                if (adsManager.hasActivity()) {
                    new GdtFullScreenVideoAdapter(adsManager.placeholderActivity, params.getUuid(), params.getPage(), adParams, slotIndex, callback, timeoutMillis, false);
                } else {
                    Activity activity = params.getActivity();
                    if (activity == null) {
                        Log.e("UniAds", "ExtActivitySupport is disabled and no activity scope is provided. GDTFullScreenVideoAds can't be loaded. You can fix this by either enable ExtActivitySupport on current process, or provide ActivityScope in UniAdsLoader");
                        return false;
                    }
                    new GdtFullScreenVideoAdapter(activity, params.getUuid(), params.getPage(), adParams, slotIndex, callback, timeoutMillis, false);
                }
                return true;
            }
            case INTERSTITIAL_EXPRESS: {
                long timeoutMillis = adsManager.getTimeoutMillis(UniAds.AdsProvider.GDT, UniAds.AdsType.INTERSTITIAL_EXPRESS);
                new GdtInterstitialExpressAdapter(params.getActivity(), params.getUuid(), params.getPage(), adParams, slotIndex, callback, timeoutMillis, false);
                return true;
            }
            case EXT_INTERSTITIAL_EXPRESS: {
                long timeoutMillis = adsManager.getTimeoutMillis(UniAds.AdsProvider.GDT, UniAds.AdsType.EXT_INTERSTITIAL_EXPRESS);
                // Ext interstitial ads, like draw ads below, are built with the provider's context
                // rather than an activity.
                new GdtExtInterstitialExpressAdapter(context, params.getUuid(), params.getPage(), adParams, slotIndex, callback, timeoutMillis, false);
                return true;
            }
            case BANNER_EXPRESS: {
                long timeoutMillis = adsManager.getTimeoutMillis(UniAds.AdsProvider.GDT, UniAds.AdsType.BANNER_EXPRESS);

                // Same activity choice as full-screen video: placeholder activity first, then the
                // request's activity, otherwise false.
                if (adsManager.hasActivity()) {
                    new GdtBannerAds(adsManager.placeholderActivity, params.getUuid(), params.getPage(), adParams, slotIndex, callback, timeoutMillis, false);
                } else {
                    Activity activity = params.getActivity();
                    if (activity == null) {
                        Log.e("UniAds", "ExtActivitySupport is disabled and no activity scope is provided. GDTBannerExpressAds can't be loaded. You can fix this by either enable ExtActivitySupport on current process, or provide ActivityScope in UniAdsLoader");
                        return false;
                    }
                    new GdtBannerAds(activity, params.getUuid(), params.getPage(), adParams, slotIndex, callback, timeoutMillis, false);
                }

                return true;
            }
            case DRAW_EXPRESS: {
                long timeoutMillis = adsManager.getTimeoutMillis(UniAds.AdsProvider.GDT, UniAds.AdsType.DRAW_EXPRESS);
                new DrawExpressAdapter(context, params.getUuid(), params.getPage(), adParams, slotIndex, callback, timeoutMillis, false);
                return true;
            }
            case SPLASH: {
                long timeoutMillis = adsManager.getTimeoutMillis(UniAds.AdsProvider.GDT, UniAds.AdsType.SPLASH);
                new GDTSplashAdsImpl(adsManager, params.getUuid(), params.getPage(), adParams, slotIndex, callback, timeoutMillis, false);
                return true;
            }
        }

        // Ad types without a GDT case fall through to here and are reported as not loaded.
        return false;
    }

    @Override
    public void updateConfig() {
        getProviderParams();
    }
}
