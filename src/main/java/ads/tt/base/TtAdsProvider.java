/*
 * Plugs the TT SDK into the ads framework as one provider. The constructor registers extension
 * keys, builds a TTAdConfig from the provider params and starts asynchronous SDK init. loadAds
 * then turns each request into an AdSlot and a TT load call, and that call's listener posts the
 * loaded ad or an error to the waterfall loader's handler. While init runs, the initializing flag
 * makes loadAds queue requests in pendingRequests. TtInitCallback clears the flag, sets
 * ttAdManager and replays or fails the queue, all under this provider's monitor. Full-screen
 * video, interstitial and express loads share helpers that turn a -1 size into the screen size and
 * convert pixels to dp.
 */
package ads.tt.base;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.UniAdsExtensions;
import com.zenralix.uniads.internal.UniAdsErrorCode;
import com.zenralix.uniads.loader.WaterfallAdsLoader;

import ads.ActivityAds;
import ads.ViewAds;
import ads.base.AdUtils;
import ads.base.AdsManager;
import ads.base.BaseAdsProvider;
import ads.core.request.AdsParams;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;
import ads.proto.messages.AdsProviderParams;
import ads.proto.messages.BannerParams;
import ads.proto.messages.ExpressSize;
import ads.proto.messages.ExtInterstitialExpressParams;
import ads.proto.messages.FullScreenVideoParams;
import ads.proto.messages.InterstitialExpressParams;
import ads.proto.messages.RewardParams;
import ads.proto.messages.SplashConfig;
import ads.proto.messages.SplashParams;
import ads.proto.messages.TTProviderParams;

import app.util.StringUtils;

import common.ads.error.util.ErrorMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class TtAdsProvider extends BaseAdsProvider {
  /**
   * Set only by TtInitCallback.success. It stays null if init fails or the constructor returns
   * early, and loadAds then logs and returns false.
   */
  public TTAdManager ttAdManager;
  /**
   * Holds requests that arrived while init was running. It is guarded by this object's monitor,
   * which TtInitCallback also locks before draining it.
   */
  public final List<PendingRequest> pendingRequests = new ArrayList<>();
  /**
   * Filled by getSdkName on its first call and never recomputed once it is non-empty.
   */
  public String sdkVersion;
  // true while TTAdSdk.init is still running; requests are queued meanwhile
  public boolean initializing;
  /**
   * Handed to the SDK config, so each Wi-Fi state check reads canUseWifiState from the app context
   * at that moment.
   */
  public final TTCustomController customController = new TTCustomController() {
    @Override
    public boolean isCanUseWifiState() {
      return appContext.canUseWifiState;
    }
  };

  public TtAdsProvider(AdsManager adsManager) {
    super(adsManager);

    if (!TextUtils.equals("4.0.1.1.3", "4.0.1.1.3")) {
      throw new AssertionError("UniAds not support TT Plugin SDK(4.0.1.1.3)");
    }

    // register the extension classes handled by the TT ads
    UniAdsExtensions.extensions.put("skip_video", UniAdsExtensions.SkipVideoListener.class);
    UniAdsExtensions.extensions.put("reward_verify", UniAdsExtensions.RewardVerifyListener.class);
    UniAdsExtensions.extensions.put("dislike_dialog", UniAdsExtensions.ActivityProvider.class);
    UniAdsExtensions.extensions.put(
        "tt_express_video_listener", UniAdsExtensions.VideoAdListener.class);

    AdsProviderParams provParams = getProviderParams();
    // Without provider params the constructor returns before init starts. initializing then stays
    // false and ttAdManager stays null, so every later loadAds call logs an error and returns
    // false.
    if (provParams == null) {
      StringUtils.logProvider(new StringBuilder(),
          UniAds.AdsProvider.TT, " AdsProviderParams not provided, abort", "UniAds");
      return;
    }
    TTProviderParams ttParams = provParams.getTtParams();
    if (ttParams == null) {
      // Missing TT params do not abort. A default-constructed TTProviderParams supplies every
      // TT-specific setting instead.
      Log.e("UniAds", "TTProviderParams is null, using default instead");
      ttParams = new TTProviderParams();
    }

    // The app name comes from the application label. The data field carries the personalized-ads
    // option: "0" when limitPersonalAds is true, "1" otherwise. With asyncInit the result arrives
    // later through TtInitCallback.
    TTAdConfig ttConfig =
        new TTAdConfig.Builder()
            .appId(provParams.appId)
            .useTextureView(ttParams.useTextureView)
            .appName(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString())
            .titleBarTheme(ttParams.titleBarTheme)
            .allowShowNotify(ttParams.allowShowNotify)
            .debug(false)
            .directDownloadNetworkType(ttParams.directDownloadNetworkType)
            .data(buildPersonalAdsData(appContext.limitPersonalAds ? "0" : "1"))
            .supportMultiProcess(ttParams.supportMultiProcess)
            .allowShowPageWhenScreenLock(ttParams.allowShowPageWhenScreenLock)
            .customController(customController)
            .asyncInit(true)
            .build();

    // The callback gets a main-looper handler so that queued requests are replayed or failed on
    // the main thread, whatever thread the SDK calls back on.
    Handler handler = new Handler(Looper.getMainLooper());
    // The flag must be set before init starts. If the callback ran first and cleared it, setting
    // it afterwards would leave it true, and later requests would queue with nothing left to drain
    // them.
    initializing = true;
    TTAdSdk.init(context, ttConfig, new TtInitCallback(this, handler));
  }

  @Override
  public UniAds.AdsProvider getProvider() {
    return UniAds.AdsProvider.TT;
  }

  @Override
  public boolean canHandle(UniAds requester) {
    if (requester.getProvider() != UniAds.AdsProvider.TT) {
      // Not TT ads kind, abort
      return false;
    }
    return requester.getAdsType() == UniAds.AdsType.FULLSCREEN_VIDEO
        || requester.getAdsType() == UniAds.AdsType.REWARD_VIDEO;
  }

  @Override
  public String getSdkName(Context context) {
    // If this first runs before init succeeds, ttAdManager is null and the cached label becomes
    // "TTPluginSDK(4.0.1.1.3)". Later calls return that cached text even after the manager exists.
    if (TextUtils.isEmpty(sdkVersion)) {
      sdkVersion = StringUtils.appendTwoStrings(StringUtils.newBuilder("TTPluginSDK("),
          ttAdManager != null ? ttAdManager.getSDKVersion() : "4.0.1.1.3", ")");
    }
    return sdkVersion;
  }

  @Override
  public boolean isActivityOwned(Activity activity, UniAds requester) {
    // Ownership is decided by class name alone. An activity counts as the SDK's when its class
    // sits under any of three SDK package prefixes; the requester is not consulted.
    return activity.getClass().getName().startsWith("com.bytedance.sdk.openadsdk.core.activity.")
        || activity
            .getClass()
            .getName()
            .startsWith("com.bytedance.sdk.openadsdk.adapter.activity.")
        || activity
            .getClass()
            .getName()
            .startsWith("com.bytedance.sdk.openadsdk.stub.activity.");
  }

  @Override
  public boolean isIntentOwned(Intent intent, UniAds requester) {
    // Applies the same three prefixes as isActivityOwned to the intent's explicit target. An
    // implicit intent has no component and is therefore never owned.
    ComponentName componentName = intent.getComponent();
    return componentName != null
        && componentName.getClassName() != null
        && (componentName
            .getClassName()
            .startsWith("com.bytedance.sdk.openadsdk.core.activity.")
            || componentName
                .getClassName()
                .startsWith("com.bytedance.sdk.openadsdk.adapter.activity.")
            || componentName
                .getClassName()
                .startsWith("com.bytedance.sdk.openadsdk.stub.activity."));
  }

  @Override
  public boolean loadAds(
      UniAds.AdsType adsType,
      AdsParams<?> request,
      AdParams params,
      int requestId,
      WaterfallAdsLoader.LoaderHandler loaderHandler) {
    // The flag check and the enqueue share one lock with TtInitCallback, which clears the flag and
    // drains the queue in a single block. A request is therefore either in the drained list or
    // sees the flag already false.
    synchronized (this) {
      if (initializing) {
        pendingRequests.add(
            new PendingRequest(adsType, request, params, requestId, loaderHandler));
        // Returning true here means only that the request was queued. The handler hears the real
        // outcome after init finishes.
        return true;
      }
    }
    // Reached after a failed init or an aborted constructor. After a successful init the manager
    // is set, because it is assigned under the same lock as the flag.
    if (ttAdManager == null) {
      Log.e("UniAds", "TTAdsManager initialization failed");
      return false;
    }
    switch (adsType) {
      case SPLASH:
        {
          SplashParams splashParams = params.getSplashParams();
          if (splashParams == null) {
            // A default SplashParams gets its splashConfig filled in here because the lines below
            // read buttonType and expressAd from it.
            splashParams = new SplashParams();
            splashParams.splashConfig = new SplashConfig();
            Log.d("UniAds", "SplashParams is null, using default value");
          }

          Size splashViewSize = resolveSize(request.getSize());

          AdSlot.Builder adSlot = new AdSlot.Builder();

          // The download type falls back to 1 whenever the provider params or their TT params are
          // missing. Every branch and helper below repeats this fallback.
          AdsProviderParams provParams = getProviderParams();
          if (provParams != null && provParams.getTtParams() != null) {
            adSlot.setDownloadType(provParams.getTtParams().downloadType);
          } else {
            adSlot.setDownloadType(1);
          }
          adSlot.setSplashButtonType(splashParams.splashConfig.buttonType);

          adSlot.setCodeId(params.placement.codeId);
          // An express splash takes its accepted size in dp. A non-express splash takes the
          // resolved pixel size through setImageAcceptedSize.
          if (splashParams.splashConfig.expressAd) {
            Size dpSize = AdUtils.pxSizeToDp(context, splashViewSize);
            adSlot.setExpressViewAcceptedSize(dpSize.getWidth(), dpSize.getHeight());
          } else {
            adSlot.setImageAcceptedSize(
                splashViewSize.getWidth(), splashViewSize.getHeight());
          }

          // Each load creates a fresh TTAdNative. A null result ends the request with false before
          // any listener is registered.
          TTAdNative ttAdNative = ttAdManager.createAdNative(context);
          if (ttAdNative == null) {
            Log.e("UniAds", "TTAdNative create failed");
            return false;
          }

          // The time is taken just before the load call and handed to the callback along with the
          // request.
          long requestTime = System.currentTimeMillis();
          TTAdNative.SplashAdListener ttSplashAdListener =
              new SplashAdCallback(
                  this, loaderHandler, requestId, request, params, requestTime);

          // A negative timeout means none is configured, so the two-argument overload leaves the
          // SDK's own timeout in place. Zero or more is passed through unchanged.
          if (params.placement.timeout < 0) {
            ttAdNative.loadSplashAd(adSlot.build(), ttSplashAdListener);
          } else {
            ttAdNative.loadSplashAd(
                adSlot.build(), ttSplashAdListener, params.placement.timeout);
          }
          return true;
        }
      case REWARD_VIDEO:
        {
          RewardParams rewardParams = params.getRewardParams();
          if (rewardParams == null) {
            rewardParams = new RewardParams();
            Log.d("UniAds", "RewardParams is null, using default value");
          }
          // The cache flag is read once and handed to RewardAdCallback together with the request.
          final boolean isRewardVideoEnabled = rewardParams.videoCache.enabled;
          Size rewardVideoSize = resolveSize(request.getSize());
          AdSlot.Builder adSlot = new AdSlot.Builder();
          AdsProviderParams provParams = getProviderParams();
          if (provParams != null && provParams.getTtParams() != null) {
            adSlot.setDownloadType(provParams.getTtParams().downloadType);
          } else {
            adSlot.setDownloadType(1);
          }
          adSlot.setCodeId(params.placement.codeId);
          // An accepted express size in dp is set only when express settings are enabled.
          // Otherwise the reward slot carries no size at all.
          if (rewardParams.expressSettings.enabled) {
            Size ttSize = AdUtils.pxSizeToDp(context, rewardVideoSize);
            adSlot.setExpressViewAcceptedSize(ttSize.getWidth(), ttSize.getHeight());
          }
          // 0 requests a vertical video, anything else a horizontal one
          if (rewardParams.requestSettings.orientation == 0) {
            adSlot.setOrientation(1);
          } else {
            adSlot.setOrientation(2);
          }

          TTAdNative ttAdNative = ttAdManager.createAdNative(context);
          if (ttAdNative == null) {
            Log.e("UniAds", "TTAdNative create failed");
            return false;
          }
          long requestTime = System.currentTimeMillis();
          TTAdNative.RewardVideoAdListener ttRewardVideoAdListener =
              new RewardAdCallback(
                  this,
                  loaderHandler,
                  requestId,
                  isRewardVideoEnabled,
                  request,
                  params,
                  requestTime);
          ttAdNative.loadRewardVideoAd(adSlot.build(), ttRewardVideoAdListener);
          return true;
        }
      case NATIVE_EXPRESS:
      case DRAW_EXPRESS:
      case BANNER_EXPRESS:
        {
          // The three express types all load as view ads, so the request is cast to the view-ads
          // form without a check.
          return loadExpressAd(adsType, (AdsParams<ViewAds>) request, params, requestId, loaderHandler);
        }
      case FULLSCREEN_VIDEO:
        {
          FullScreenVideoParams fullScreenVideoParams = params.getFullScreenVideoParams();
          if (fullScreenVideoParams == null) {
            fullScreenVideoParams = new FullScreenVideoParams();
            Log.d("UniAds", "FullScreenVideoParams is null, using default value");
          }
          // Unlike the interstitial types, this type always loads as full-screen video, using its
          // own params for cache, express view and orientation.
          final boolean isFullVideoCacheEnabled = fullScreenVideoParams.videoCache.enabled;
          return loadFullScreenVideo(
              (AdsParams<ActivityAds>) request,
              params,
              requestId,
              isFullVideoCacheEnabled,
              fullScreenVideoParams.expressSettings.enabled,
              fullScreenVideoParams.requestSettings.orientation,
              loaderHandler,
              UniAds.AdsType.FULLSCREEN_VIDEO);
        }
      case INTERSTITIAL_EXPRESS:
        {
          // INTERSTITIAL_EXPRESS loads as full-screen video only when useFullScreenVideo is set. A
          // missing params object or a false flag falls through to the express view load.
          if (params.getInterstitialExpressParams() != null
              && params.getInterstitialExpressParams().useFullScreenVideo) {
            return loadInterstitialExpress(
                adsType, (AdsParams<ActivityAds>) request, params, requestId, loaderHandler);
          }
          return loadExpressAd(adsType, (AdsParams<ViewAds>) request, params, requestId, loaderHandler);
        }
      case EXT_INTERSTITIAL_EXPRESS:
        {
          // For EXT_INTERSTITIAL_EXPRESS, useNativeAd is checked first, then useFullScreenVideo;
          // with neither set the request becomes an express view load.
          if (params.getExtInterstitialExpressParams() != null
              && params.getExtInterstitialExpressParams().useNativeAd) {
            ExtInterstitialExpressParams extInterExpressParams =
                params.getExtInterstitialExpressParams();
            if (extInterExpressParams == null) {
              extInterExpressParams = new ExtInterstitialExpressParams();
              Log.d(
                  "UniAds", "ExtInterstitialExpressParams is null, using default");
            }
            int orientation = extInterExpressParams.requestSettings.orientation;

            // The image size comes from the screen width at a 1.78 ratio. A screen 1080 px wide
            // gives imgLength 1080 and imgWidth 1080 / 1.78 = 606.7, truncated to 606.
            Size receivedSize = AdUtils.getScreenSize(context);
            int imgLength = receivedSize.getWidth();
            int imgWidth = (int) (imgLength / 1.78f);
            AdSlot.Builder adSlot = new AdSlot.Builder();

            AdsProviderParams provParams = getProviderParams();
            if (provParams != null && provParams.getTtParams() != null) {
              adSlot.setDownloadType(provParams.getTtParams().downloadType);
            } else {
              adSlot.setDownloadType(1);
            }

            adSlot.setCodeId(params.placement.codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(imgLength, imgWidth)
                .setNativeAdType(2);
            if (orientation == 0) {
              adSlot.setOrientation(1);
            } else {
              adSlot.setOrientation(2);
            }

            TTAdNative ttAdNative = ttAdManager.createAdNative(context);
            if (ttAdNative == null) {
              Log.e("UniAds", "TTAdNative create failed");
              return false;
            }
            long requestTime = System.currentTimeMillis();
            // Unlike the other listeners, NativeAdCallback also receives the ext interstitial
            // params.
            TTAdNative.NativeAdListener listener =
                new NativeAdCallback(
                    this,
                    loaderHandler,
                    requestId,
                    request,
                    params,
                    requestTime,
                    extInterExpressParams);
            ttAdNative.loadNativeAd(adSlot.build(), listener);
            return true;
          }
          if (params.getExtInterstitialExpressParams() != null
              && params.getExtInterstitialExpressParams().useFullScreenVideo) {
            return loadInterstitialExpress(
                adsType, (AdsParams<ActivityAds>) request, params, requestId, loaderHandler);
          }
          return loadExpressAd(adsType, (AdsParams<ViewAds>) request, params, requestId, loaderHandler);
        }
    }
    // Any ads type without a case here is reported as not started.
    return false;
  }

  @Override
  public void updateConfig() {
    TTAdConfig configWithLatestOptions =
        new TTAdConfig.Builder()
            .data(buildPersonalAdsData(appContext.limitPersonalAds ? "0" : "1"))
            .build();
    TTAdSdk.updateAdConfig(configWithLatestOptions);
  }

  /**
   * Each dimension equal to -1 is replaced by the screen's. For example, (-1, 500) on a 1080x2340
   * screen gives (1080, 500). Any other value, including 0, passes through unchanged.
   */
  public final Size resolveSize(Size size) {
    Size screenSize = AdUtils.getScreenSize(context);
    int width = size.getWidth();
    if (width == -1) {
      width = screenSize.getWidth();
    }
    int height = size.getHeight();
    if (height == -1) {
      height = screenSize.getHeight();
    }
    return new Size(width, height);
  }

  /**
   * Shared by FULLSCREEN_VIDEO and both interstitial types. adsType is only stamped on the
   * resulting ad; the caller supplies the cache, express view and orientation choices.
   */
  public final boolean loadFullScreenVideo(
      AdsParams<ActivityAds> request,
      AdParams params,
      int requestId,
      boolean isFullVideoCacheEnabled,
      boolean includingExpressView,
      int videoOrientation,
      WaterfallAdsLoader.LoaderHandler loaderHandler,
      UniAds.AdsType adsType) {
    Size fullScreenVideoSize = resolveSize(request.getSize());
    AdSlot.Builder adSlot = new AdSlot.Builder();
    AdsProviderParams provParams = getProviderParams();
    if (provParams != null && provParams.getTtParams() != null) {
      adSlot.setDownloadType(provParams.getTtParams().downloadType);
    } else {
      adSlot.setDownloadType(1);
    }
    adSlot.setCodeId(params.placement.codeId);
    // The express size is converted from the resolved pixels to dp, and it is set only when an
    // express view is requested.
    if (includingExpressView) {
      Size ttSize = AdUtils.pxSizeToDp(context, fullScreenVideoSize);
      adSlot.setExpressViewAcceptedSize(ttSize.getWidth(), ttSize.getHeight());
    }
    if (videoOrientation == 0) {
      adSlot.setOrientation(1);
    } else {
      adSlot.setOrientation(2);
    }
    adSlot.setSupportDeepLink(true);
    TTAdNative ttAdNative = ttAdManager.createAdNative(context);
    if (ttAdNative == null) {
      Log.e("UniAds", "TTAdNative create failed");
      return false;
    }
    long requestTime = System.currentTimeMillis();
    TTAdNative.FullScreenVideoAdListener ttFullScreenVideoAdListener =
        new TTAdNative.FullScreenVideoAdListener() {
          // Holds a loaded ad until the SDK reports its video cached. It is used only when caching
          // is enabled.
          public TTFullScreenVideoAd cachedAd = null;

          @Override
          public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            // A null ad is reported as NOFILL, with 0 as the raw code in the info map.
            if (ad == null) {
              UniAdsErrorCode errorCode = UniAdsErrorCode.NOFILL;
              Map<String, Object> info =
                  ErrorMapper.errorInfo(0, "TTAdSDK returns null in onAdLoad callback");
              loaderHandler.obtainMessage(2, requestId, errorCode.value, info).sendToTarget();
              return;
            }
            // With caching on, delivery waits for onFullScreenVideoCached. With caching off, the
            // ad is delivered as soon as it loads.
            if (isFullVideoCacheEnabled) {
              cachedAd = ad;
            } else {
              deliverAd(ad);
            }
          }

          // Wraps the SDK ad with the request's uuid, page, params and request time, then posts it
          // to the loader as loaded.
          public final void deliverAd(TTFullScreenVideoAd pAd) {
            FullScreenVideoAd fullScreenVideoAd =
                new FullScreenVideoAd(
                    appContext,
                    request.getUuid(),
                    request.getPage(),
                    params,
                    requestTime,
                    pAd, adsType);
            loaderHandler.postLoaded(requestId, fullScreenVideoAd);
          }

          @Override
          public void onFullScreenVideoCached() {
          }

          @Override
          public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            // Delivers the ad kept from onFullScreenVideoAdLoad, not the argument. Clearing it
            // afterwards means a repeated cache callback delivers nothing. With caching off,
            // cachedAd is never set, so this does nothing.
            if (isFullVideoCacheEnabled && cachedAd != null) {
              deliverAd(cachedAd);
              cachedAd = null;
            }
          }

          @Override
          public void onError(int code, String message) {
            // The SDK code is mapped through ErrorMapper, and the raw code and message travel in
            // the info map. The message puts requestId in arg1 and the mapped value in arg2.
            UniAdsErrorCode errorCode = ErrorMapper.toErrorCode(code);
            Map<String, Object> info = ErrorMapper.errorInfo(code, message);
            loaderHandler.obtainMessage(2, requestId, errorCode.value, info).sendToTarget();
          }
        };
    ttAdNative.loadFullScreenVideoAd(adSlot.build(), ttFullScreenVideoAdListener);
    return true;
  }

  /**
   * For example, option "0" yields [{"name":"personal_ads_type","value":"0"}]. If building the
   * JSON throws, the stack trace is printed and the empty string is returned.
   */
  public final String buildPersonalAdsData(String option) {
    try {
      JSONObject innerObj = new JSONObject();
      innerObj.put("name", "personal_ads_type");
      innerObj.put("value", option);
      JSONArray dataArr = new JSONArray();
      dataArr.put(innerObj);
      return dataArr.toString();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }

  /**
   * Chooses the full-screen video settings for either interstitial type. The EXT type reads its
   * cache flag from the nested fullScreenVideoParams but takes its express and orientation
   * settings from the top level. Any other type returns false without loading.
   */
  public final boolean loadInterstitialExpress(
      UniAds.AdsType adsType,
      AdsParams<ActivityAds> request,
      AdParams params,
      int requestId,
      WaterfallAdsLoader.LoaderHandler loaderHandler) {
    boolean isFullVideoCacheEnabled;
    boolean includingExpressView;
    int videoOrientation;
    if (adsType == UniAds.AdsType.INTERSTITIAL_EXPRESS) {
      InterstitialExpressParams interstitialExpressParams =
          params.getInterstitialExpressParams();
      if (interstitialExpressParams == null) {
        interstitialExpressParams = new InterstitialExpressParams();
        Log.d("UniAds", "InterstitialExpressParams is null, using default");
      }
      isFullVideoCacheEnabled = interstitialExpressParams.videoCache.enabled;
      includingExpressView = interstitialExpressParams.expressSettings.enabled;
      videoOrientation = interstitialExpressParams.requestSettings.orientation;
    } else if (adsType == UniAds.AdsType.EXT_INTERSTITIAL_EXPRESS) {
      ExtInterstitialExpressParams extInterExpressParams =
          params.getExtInterstitialExpressParams();
      if (extInterExpressParams == null) {
        extInterExpressParams = new ExtInterstitialExpressParams();
        Log.d("UniAds", "ExtInterstitialExpressParams is null, using default");
      }
      isFullVideoCacheEnabled = extInterExpressParams.fullScreenVideoParams.videoCache.enabled;
      includingExpressView = extInterExpressParams.expressSettings.enabled;
      videoOrientation = extInterExpressParams.requestSettings.orientation;
    } else {
      return false;
    }
    return loadFullScreenVideo(
        request,
        params,
        requestId,
        isFullVideoCacheEnabled,
        includingExpressView,
        videoOrientation,
        loaderHandler,
        adsType);
  }

  public final boolean loadExpressAd(
      UniAds.AdsType adsType,
      AdsParams<ViewAds> request,
      AdParams params,
      int requestId,
      WaterfallAdsLoader.LoaderHandler loaderHandler) {
    // Only the width comes from the request. A width of -1 becomes the screen width, and the width
    // is then converted from px to dp.
    Size requestSize = request.getSize();
    int width = requestSize.getWidth();
    if (width == -1) {
      width = AdUtils.getScreenSize(this.context).getWidth();
    }
    int expressWidth = AdUtils.pxToDp(this.context, width);
    int expressHeight;
    if (adsType == UniAds.AdsType.INTERSTITIAL_EXPRESS) {
      InterstitialExpressParams interstitialExpressParams =
          params.getInterstitialExpressParams();
      if (interstitialExpressParams == null) {
        interstitialExpressParams = new InterstitialExpressParams();
        Log.d("UniAds", "InterstitialExpressParams is null, using default");
      }
      ExpressSize expressSize = interstitialExpressParams.expressSize;
      // The height keeps the configured aspect ratio. For example, width 360 dp with expressSize
      // 600x300 gives 300 * 360 / 600 = 180. Integer division truncates, and expressSize.width
      // must not be zero.
      expressHeight = expressSize.height * expressWidth / expressSize.width;
    } else if (adsType == UniAds.AdsType.EXT_INTERSTITIAL_EXPRESS) {
      ExtInterstitialExpressParams extInterExpressParams =
          params.getExtInterstitialExpressParams();
      if (extInterExpressParams == null) {
        extInterExpressParams = new ExtInterstitialExpressParams();
        Log.d("UniAds", "ExtInterstitialExpressParams is null, using default");
      }
      ExpressSize expressSize = extInterExpressParams.expressSize;
      expressHeight = expressSize.height * expressWidth / expressSize.width;
    } else if (adsType == UniAds.AdsType.BANNER_EXPRESS) {
      BannerParams bannerExpressParams =
          params.getBannerExpressParams();
      if (bannerExpressParams == null) {
        bannerExpressParams = new BannerParams();
        Log.d("UniAds", "BannerExpressParams is null, using default");
      }
      ExpressSize expressSize = bannerExpressParams.expressSize;
      expressHeight = expressSize.height * expressWidth / expressSize.width;
    } else {
      // For native and draw express, the request height is converted to dp, while -1 is sent as a
      // height of 0.
      expressHeight = requestSize.getHeight();
      if (expressHeight == -1) {
        expressHeight = 0;
      } else {
        expressHeight = AdUtils.pxToDp(this.context, expressHeight);
      }
    }

    AdSlot.Builder adSlot = new AdSlot.Builder();
    AdsProviderParams provParams = getProviderParams();
    if (provParams != null && provParams.getTtParams() != null) {
      adSlot.setDownloadType(provParams.getTtParams().downloadType);
    } else {
      adSlot.setDownloadType(1);
    }

    // Exactly one ad is requested, and the listener uses only the first element of the list.
    adSlot.setCodeId(params.placement.codeId)
        .setAdCount(1)
        .setExpressViewAcceptedSize(expressWidth, expressHeight)
        .setSupportDeepLink(true);
    TTAdNative ttAdNative = ttAdManager.createAdNative(this.context);
    if (ttAdNative == null) {
      Log.e("UniAds", "TTAdNative create failed");
      return false;
    }
    long requestTime = System.currentTimeMillis();
    // Uuid and page are read once, before the listener is created, and captured by it.
    UUID requestUUID = request.getUuid();
    AdsConfig2 pageConfig = request.getPage();
    TTAdNative.NativeExpressAdListener ttNativeExpressAdListener =
        new TTAdNative.NativeExpressAdListener() {
          @Override
          public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
            if (list != null && !list.isEmpty()) {
              // Each wrapper is given requestId and loaderHandler, and this callback posts nothing
              // itself on success. Only INTERSTITIAL_EXPRESS passes the requesting activity; the
              // EXT type and the remaining express types do not.
              if (adsType == UniAds.AdsType.INTERSTITIAL_EXPRESS) {
                ActivityExpressAd activityExpressAd =
                    new ActivityExpressAd(
                        request.getActivity(),
                        appContext,
                        requestUUID,
                        pageConfig,
                        params,
                        requestTime,
                        adsType,
                        list.get(0),
                        requestId,
                        loaderHandler);
              } else if (adsType == UniAds.AdsType.EXT_INTERSTITIAL_EXPRESS) {
                ActivityExpressAd activityExpressAd =
                    new ActivityExpressAd(
                        appContext,
                        requestUUID,
                        pageConfig,
                        params,
                        requestTime,
                        adsType,
                        list.get(0),
                        requestId,
                        loaderHandler);
              } else {
                BannerExpressAd bannerExpressAd =
                    new BannerExpressAd(
                        appContext,
                        requestUUID,
                        pageConfig,
                        params,
                        requestTime,
                        adsType,
                        list.get(0),
                        requestId,
                        loaderHandler);
              }
            } else {
              // A null or empty list is reported as NOFILL, with 0 as the raw code.
              UniAdsErrorCode errorCode = UniAdsErrorCode.NOFILL;
              Map<String, Object> info =
                  ErrorMapper.errorInfo(0, "TTAdSDK returns null in onAdLoad callback");
              loaderHandler.obtainMessage(2, requestId, errorCode.value, info).sendToTarget();
            }
          }

          @Override
          public void onError(int code, String message) {
            UniAdsErrorCode errorCode = ErrorMapper.toErrorCode(code);
            Map<String, Object> info = ErrorMapper.errorInfo(code, message);
            loaderHandler.obtainMessage(2, requestId, errorCode.value, info).sendToTarget();
          }
        };
    // The SDK load call is chosen by type, and both interstitial types share
    // loadInteractionExpressAd. An unlisted type returns false even though the listener was
    // already built.
    if (adsType == UniAds.AdsType.NATIVE_EXPRESS) {
      ttAdNative.loadNativeExpressAd(adSlot.build(), ttNativeExpressAdListener);
    } else if (adsType == UniAds.AdsType.DRAW_EXPRESS) {
      ttAdNative.loadExpressDrawFeedAd(adSlot.build(), ttNativeExpressAdListener);
    } else if (adsType == UniAds.AdsType.INTERSTITIAL_EXPRESS
        || adsType == UniAds.AdsType.EXT_INTERSTITIAL_EXPRESS) {
      ttAdNative.loadInteractionExpressAd(adSlot.build(), ttNativeExpressAdListener);
    } else if (adsType == UniAds.AdsType.BANNER_EXPRESS) {
      ttAdNative.loadBannerExpressAd(adSlot.build(), ttNativeExpressAdListener);
    } else {
      Log.e("UniAds", "Unsupported express ads: " + adsType);
      return false;
    }
    return true;
  }

  /**
   * Keeps the exact loadAds arguments so that TtInitCallback.success can replay the call unchanged
   * once init finishes.
   */
  public static class PendingRequest {
    public final UniAds.AdsType adsType;
    public final AdsParams<?> request;
    public final AdParams params;
    public final int requestId;
    public final WaterfallAdsLoader.LoaderHandler listener;

    public PendingRequest(UniAds.AdsType adsType, AdsParams<?> request, AdParams params,
        int requestId, WaterfallAdsLoader.LoaderHandler listener) {
      this.adsType = adsType;
      this.request = request;
      this.params = params;
      this.requestId = requestId;
      this.listener = listener;
    }
  }
}
