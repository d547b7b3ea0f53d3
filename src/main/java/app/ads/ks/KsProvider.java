/*
 * Adapts the ad SDK to the shared ads framework. The constructor initialises the SDK from provider
 * parameters and keeps its load manager. loadAds turns each waterfall request into one SDK load
 * call, paired with a type-specific listener that reports back to the loader handler by slot
 * index. When no provider parameters exist, the load manager stays null and every loadAds call
 * returns false. An application lifecycle callback lets the SDK's proxy activities show over the
 * lock screen, and isSdkActivity and isSdkIntent recognise those activities by class-name prefix.
 */
package app.ads.ks;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.UniAdsExtensions;
import com.zenralix.uniads.loader.WaterfallAdsLoader;

import ads.base.AdUtils;
import ads.base.AdsManager;
import ads.base.BaseAdsProvider;
import ads.proto.messages.AdParams;
import ads.proto.messages.ProviderParams;
import ads.proto.messages.KsProviderParams;
import ads.core.request.AdsParams;

public class KsProvider extends BaseAdsProvider {
  /**
   * Null when provider parameters were missing; loadAds checks this before building any request.
   */
  public final KsLoadManager loadManager;
  public final Application.ActivityLifecycleCallbacks lifecycleCallbacks =
      new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
          String cls = activity.getClass().getName();
          if (cls.startsWith("com.kwad.sdk.api.proxy.app")) {
            // Activities that are already finishing are left alone.
            if (!activity.isFinishing()) {
              Window window = activity.getWindow();
              if (window != null) {
                // The window flag applies on all API levels; the calls below add the
                // activity-level equivalents where the platform has them.
                window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
              }

              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                // setShowWhenLocked exists from API 27 (O_MR1) onward.
                activity.setShowWhenLocked(true);
              }

              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From API 29, activities started on top of this one also show over the lock
                // screen.
                activity.setInheritShowWhenLocked(true);
              }
            }
          }
        }

        // The remaining callbacks are intentionally empty; only activity creation needs handling.
        @Override
        public void onActivityStarted(@NonNull Activity activity) {

        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {

        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {

        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {

        }
      };

  public KsProvider(AdsManager manager) {
    super(manager);

    // Assert SDK version
    if (!TextUtils.equals("3.3.22.2", "3.3.22.2")) {
      throw new AssertionError("UniAds not support KS SDK(3.3.22.2)");
    }

    // register the reward verification extension type
    UniAdsExtensions.classRegistry.put("reward_verify", UniAdsExtensions.RewardVerifyListener.class);

    KsProviderParams providerParams = null;
    ProviderParams params = getProviderParams();
    // type 9 carries KS specific parameters
    if (params != null && params.paramsCase == 9) {
      providerParams = (KsProviderParams) params.params;
    }
    // With no params at all, the SDK is never initialised and nothing can load. With params but no
    // SDK-specific block, a default KsProviderParams is used instead.
    if (params == null) {
      Log.e("UniAds", UniAds.AdsProvider.KS + " AdsProviderParams not provided, abort");
      loadManager = null;
    } else {
      if (providerParams == null) {
        Log.e("UniAds", UniAds.AdsProvider.KS + " KSProviderParams not provided, using default");
        providerParams = new KsProviderParams();
      }
      // The host package name is passed as the app name, and SDK debug output is off.
      SdkConfig config = new SdkConfig.Builder()
          .appId(params.appId)
          .appName(adsManager.application.getPackageName())
          .showNotification(providerParams.showNotification)
          .debug(false)
          .build();
      // A failed init is only logged; the load manager is still fetched and kept.
      if (!KsAdSDK.init(adsManager.application, config)) {
        Log.e("UniAds", UniAds.AdsProvider.KS + " initialization failed");
      }
      loadManager = KsAdSDK.getLoadManager();
    }

    // Registered in every case, including when initialisation was skipped.
    manager.application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
  }

  @Override
  public boolean opensActivity(UniAds ads) {
    // True only for this provider's full-screen and reward video ads; other types, and ads from
    // any other provider, return false.
    return ads.getAdsProvider() == UniAds.AdsProvider.KS
        && (ads.getAdsType() == UniAds.AdsType.FULLSCREEN_VIDEO
        || ads.getAdsType() == UniAds.AdsType.REWARD_VIDEO);
  }

  @Override
  public UniAds.AdsProvider getAdsProvider() {
    return UniAds.AdsProvider.KS;
  }

  @Override
  public boolean isSdkActivity(Activity activity, UniAds ads) {
    String className = activity.getClass().getName();
    return className.startsWith("com.kwad.sdk.api.proxy.app.");
  }

  @Override
  public boolean isSdkIntent(Intent intent, UniAds ads) {
    ComponentName cn = intent.getComponent();
    // Only explicit intents can match; an intent without a component returns false.
    return cn != null && cn.getClassName() != null && cn.getClassName().startsWith(
        "com.kwad.sdk.api.proxy.app.");
  }

  @Override
  public boolean loadAds(UniAds.AdsType type, AdsParams<?> params, AdParams adParams,
      int index, WaterfallAdsLoader.LoaderHandler handler) {
    if (loadManager == null) {
      return false;
    }
    long slotId;
    // Cases are keyed on the enum ordinal, so reordering the AdsType constants would send requests
    // to the wrong SDK call.
    switch (type.ordinal()) {
      case 1: { // reward video
        try {
          // The placement id must parse as a long; otherwise the provider declines the request by
          // returning false instead of posting an error message.
          slotId = Long.parseLong(adParams.placement.placementId);
        } catch (Throwable t) {
          return false;
        }
        // The start time is taken after parsing, so it measures only the SDK request.
        long startTime = System.currentTimeMillis();
        KsScene scene = new KsScene.Builder(slotId).build();
        loadManager.loadRewardVideoAd(scene,
            new KsRewardVideoListener(this, handler, index, params, adParams, startTime));
        return true;
      }
      case 2: { // full screen video
        try {
          slotId = Long.parseLong(adParams.placement.placementId);
        } catch (Throwable t) {
          return false;
        }
        long startTime = System.currentTimeMillis();
        KsScene scene = new KsScene.Builder(slotId).build();
        loadManager.loadFullScreenVideoAd(scene,
            new KsFullScreenVideoListener(this, params, handler, index, adParams, startTime));
        return true;
      }
      case 3: { // feed
        try {
          slotId = Long.parseLong(adParams.placement.placementId);
        } catch (Throwable t) {
          return false;
        }

        Size screenSize = params.getSize();
        int width = screenSize.getWidth();
        // -1 requests the full screen width
        if (width == -1) {
          // Example: a requested width of 300 is used as is, while -1 is replaced by the device
          // screen width.
          width = AdUtils.getScreenSize(context).getWidth();
        }
        long startTime = System.currentTimeMillis();
        // Exactly one ad is requested, matching the listener's use of the first list item.
        KsScene scene = new KsScene.Builder(slotId).width(width).adNum(1).build();
        loadManager.loadConfigFeedAd(scene,
            new KsFeedListener(this, handler, index, params, adParams, startTime));
        return true;
      }
      case 4: { // draw
        try {
          slotId = Long.parseLong(adParams.placement.placementId);
        } catch (Throwable t) {
          return false;
        }

        long startTime = System.currentTimeMillis();
        KsScene scene = new KsScene.Builder(slotId).adNum(1).build();
        loadManager.loadDrawAd(scene,
            new KsDrawListener(this, handler, index, params, adParams, startTime));
        return true;
      }
      case 5:
      // Both interstitial types share one request; the type is passed to the listener so the
      // resulting ad keeps it.
      case 6: { // interstitial
        try {
          slotId = Long.parseLong(adParams.placement.placementId);
        } catch (Throwable t) {
          return false;
        }

        long startTime = System.currentTimeMillis();
        KsScene scene = new KsScene.Builder(slotId).build();
        loadManager.loadInterstitialAd(scene,
            new KsInterstitialListener(this, params, handler, index, type, adParams, startTime));
        return true;
      }
      case 0: { // splash
        try {
          slotId = Long.parseLong(adParams.placement.placementId);
        } catch (Throwable t) {
          return false;
        }

        long startTime = System.currentTimeMillis();
        KsScene scene = new KsScene.Builder(slotId).build();
        loadManager.loadSplashScreenAd(scene,
            new KsSplashListener(this, handler, index, params, adParams, startTime));
        return true;
      }
    }
    // Any ad type without a case above is unsupported by this provider.
    return false;
  }

  @Override
  public String getSdkVersion(Context context) {
    // Returns a constant string; the context is not used.
    return "KS SDK(3.3.22.2)";
  }
}
