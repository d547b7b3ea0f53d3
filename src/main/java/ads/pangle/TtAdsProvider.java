/*
 * Adapts the Pangle (TT) ad SDK to the UniAds provider interface. The constructor registers
 * extension keys, builds a TTAdConfig from the provider parameters and starts the SDK; when those
 * parameters are missing it leaves adManager null. loadAds dispatches on the ad-type ordinal to
 * splash, reward, full-screen, native-express or native-interstitial loading, and each path builds
 * an AdSlot, creates a TTAdNative and passes a listener that reports to the waterfall handler.
 * downloadNetworkMask mirrors the direct-download network types, so updateConfig resends them only
 * on change, while personal-ads data goes out on every update.
 */
package ads.pangle;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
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
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;
import ads.proto.messages.BannerParams;
import ads.proto.messages.ExtInterstitialExpressParams;
import ads.proto.messages.FullScreenVideoParams;
import ads.proto.messages.InterstitialExpressParams;
import ads.proto.messages.ProviderParams;
import ads.proto.messages.RewardParams;
import ads.proto.messages.SingleFlagMessage;
import ads.proto.messages.SplashParams;
import ads.proto.messages.TtProviderParams;
import ads.core.request.AdsParams;
import app.common.util.errors.ErrorMapper;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class TtAdsProvider extends BaseAdsProvider {
  /**
   * Bit set of the direct-download network types last given to the SDK; updateConfig compares new
   * settings against it.
   */
  public long downloadNetworkMask;
  /**
   * Null when the provider params were missing in the constructor; loadAds checks this before any
   * load and returns false.
   */
  public final TTAdManager adManager;
  /**
   * The controller reads adsManager.permissionGranted on each query instead of keeping a copy, so
   * a permission change made after init is seen.
   */
  public final TTCustomController customController = new TTCustomController() {
    @Override
    public boolean isCanUseWifiState() {
      return adsManager.permissionGranted;
    }
  };

  public TtAdsProvider(AdsManager adsManager) {
    super(adsManager);
    final String uniAdsSdkVersion = "3.8.0.6";
    final String adSdkWrapperSdkVersion = "3.8.0.6";
    // The AssertionError fires only when the two version strings differ, and it aborts
    // construction of the provider.
    if (!TextUtils.equals(uniAdsSdkVersion, adSdkWrapperSdkVersion))
      throw new AssertionError("UniAds not support TT SDK(" + adSdkWrapperSdkVersion + ")");

    // register custom extension key -> class mapping
    Map registry = UniAdsExtensions.classRegistry;
    registry.put("skip_video", UniAdsExtensions.Callback.class);
    registry.put("reward_verify", UniAdsExtensions.RewardVerifyListener.class);
    registry.put("dislike_dialog", UniAdsExtensions.ActivityProvider.class);
    registry.put("tt_express_video_listener", UniAdsExtensions.VideoAdListener.class);

    // Without provider params the SDK is never started, and every later load returns false through
    // the adManager null check.
    ProviderParams providerParams = getProviderParams();
    if (providerParams == null) {
      Log.e("UniAds", UniAds.AdsProvider.TT + " AdsProviderParams not provided, abort");
      adManager = null;
      return;
    }

    TtProviderParams ttProviderParams = providerParams.getTtParams();
    // A missing TT-specific block falls back to a default TtProviderParams, so the builder calls
    // below can read its fields.
    if (ttProviderParams == null) {
      Log.e("UniAds", "TTProviderParams is null, using default instead");
      ttProviderParams = new TtProviderParams();
    }

    TTAdConfig.Builder builder = new TTAdConfig.Builder();
    builder.appId(providerParams.appId);
    builder.useTextureView(ttProviderParams.useTextureView);
    // The app name comes from the application's label in the package manager.
    builder.appName(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
    builder.titleBarTheme(ttProviderParams.titleBarTheme);
    builder.allowShowNotify(ttProviderParams.allowShowNotify);
    builder.debug(false);
    builder.directDownloadNetworkType(ttProviderParams.directDownloadNetworkTypes);
    // Keeping the mask equal to what the SDK was given lets updateConfig detect a real change.
    downloadNetworkMask = toNetworkMask(ttProviderParams.directDownloadNetworkTypes);
    // The personal-ads value is "0" when disabled and "1" otherwise, wrapped as JSON by
    // buildPersonalAdsData.
    builder.data(buildPersonalAdsData(adsManager.personalAdDisabled ? "0" : "1"));
    builder.supportMultiProcess(ttProviderParams.supportMultiProcess);
    builder.allowShowPageWhenScreenLock(ttProviderParams.allowShowPageWhenScreenLock);
    // The SDK may read Wi-Fi state only while adsManager.permissionGranted is true.
    builder.customController(customController);
    builder.asyncInit(true);
    TTAdConfig config = builder.build();
    TTAdSdk.init(context, config);
    adManager = TTAdSdk.getAdManager();
  }

  /**
   * Sets bit n for each network type n. For example, types {1, 4} give 2 | 16 = 18, and a null or
   * empty array gives 0.
   */
  public static long toNetworkMask(int[] downloadTypes) {
    long result = 0;
    if (downloadTypes != null)
      for (int type : downloadTypes)
        result |= (1 << type);
    return result;
  }

  @Override
  public boolean opensActivity(UniAds ads) {
    // True for TT full-screen or reward types, and for any PangleFullScreenVideoAd, which covers
    // interstitials that loadFullScreenVideo loaded as full-screen video.
    return ads.getAdsProvider() == UniAds.AdsProvider.TT && (ads.getAdsType() == UniAds.AdsType.FULLSCREEN_VIDEO || ads.getAdsType() == UniAds.AdsType.REWARD_VIDEO || ads instanceof PangleFullScreenVideoAd);
  }

  @Override
  public String getSdkVersion(Context context) {
    // Falls back to the fixed version string when init failed and adManager is null.
    return new StringBuilder("TT SDK(").
        append(adManager != null ? adManager.getSDKVersion() : "3.8.0.6").
        append(')').
        toString();
  }

  @Override
  public UniAds.AdsProvider getAdsProvider() {
    return UniAds.AdsProvider.TT;
  }

  @Override
  public boolean isSdkActivity(Activity activity, UniAds uniAds) {
    // SDK screens are recognised by the package prefix of the activity class.
    return activity.getClass().getName().startsWith("com.bytedance.sdk.openadsdk.activity.");
  }

  @Override
  public boolean isSdkIntent(Intent intent, UniAds uniAds) {
    ComponentName componentName = intent.getComponent();
    // Implicit intents have no component and so never match.
    return componentName != null && componentName.getClassName() != null && componentName.getClassName().startsWith("com.bytedance.sdk.openadsdk.activity.");
  }

  @Override
  public boolean loadAds(UniAds.AdsType adsType, AdsParams<?> adsParams, AdParams adParams, int index, WaterfallAdsLoader.LoaderHandler handler) {
    if (adManager == null) {
      Log.e("UniAds", "TTAdsManager initialization failed");
      return false;
    }

    // Cases follow the AdsType ordinals. Cases 3, 4 and 7, plus the non-video fallbacks of cases 5
    // and 6, all go through loadNativeExpress.
    switch (adsType.ordinal()) {
      // splash
      case 0: {
        SplashParams params = adParams.getSplashParams();
        // The default needs a SingleFlagMessage so the params.expressAd read below does not hit null.
        if (params == null) {
          params = new SplashParams();
          params.expressAd = new SingleFlagMessage();
          Log.d("UniAds", "SplashParams is null, using default value");
        }
        // resolveSize swaps any -1 dimension for the screen size in pixels before the slot is
        // sized.
        Size size = resolveSize(adsParams.getSize());
        AdSlot.Builder builder = new AdSlot.Builder();
        builder.setCodeId(adParams.placement.placementId);
        // Express splash takes the accepted size in dp; non-express splash takes the image size in
        // pixels.
        if (params.expressAd.enabled) {
          Size dpSize = AdUtils.pxSizeToDp(context, size);
          builder.setExpressViewAcceptedSize(dpSize.getWidth(), dpSize.getHeight());
        } else {
          builder.setImageAcceptedSize(size.getWidth(), size.getHeight());
        }
        TTAdNative ttAdNative = adManager.createAdNative(context);
        if (ttAdNative == null) {
          Log.e("UniAds", "TTAdNative create failed");
          return false;
        }
        // startTime is taken just before the request and passed to the ad object, which can
        // measure load latency from it.
        long startTime = System.currentTimeMillis();
        TTAdNative.SplashAdListener listener = new SplashListener(this, handler, index, adsParams, adParams, startTime);

        // A negative placement timeout uses the overload without a timeout; zero or more is passed
        // as the explicit timeout.
        if (adParams.placement.timeoutMsec < 0)
          ttAdNative.loadSplashAd(builder.build(), listener);
        else
          ttAdNative.loadSplashAd(builder.build(), listener, adParams.placement.timeoutMsec);
        return true;
      }
      // reward video
      case 1: {
        RewardParams params = adParams.getRewardParams();
        if (params == null) {
          params = new RewardParams();
          Log.d("UniAds", "RewardParams is null, using default value");
        }
        // The listener uses this flag to hold the loaded ad until the SDK reports the video
        // cached.
        boolean cachedBeforeShow = params.cacheBeforeShow.enabled;

        Size screenSize = resolveSize(adsParams.getSize());
        AdSlot.Builder builder = new AdSlot.Builder();
        builder.setCodeId(adParams.placement.placementId);
        // Only express reward ads get an accepted size; otherwise no size is set on the slot at
        // all.
        if (params.expressAd.enabled) {
          Size dpSize = AdUtils.pxSizeToDp(context, screenSize);
          builder.setExpressViewAcceptedSize(dpSize.getWidth(), dpSize.getHeight());
        }
        // Orientation value 0 selects vertical; any other value selects horizontal.
        if (params.orientation.value == 0)
          builder.setOrientation(TTAdConstant.VERTICAL);
        else
          builder.setOrientation(TTAdConstant.HORIZONTAL);
        TTAdNative ttAdNative = adManager.createAdNative(context);
        if (ttAdNative == null) {
          Log.e("UniAds", "TTAdNative create failed");
          return false;
        }
        long startTime = System.currentTimeMillis();
        ttAdNative.loadRewardVideoAd(builder.build(), new RewardVideoListener(this, handler, index, cachedBeforeShow, adsParams, adParams, startTime));
        return true;
      }
      // full-screen video
      case 2: {
        FullScreenVideoParams params = adParams.getFullScreenVideoParams();
        if (params == null) {
          params = new FullScreenVideoParams();
          Log.d("UniAds", "FullScreenVideoParams is null, using default value");
        }
        boolean cachedBeforeShow = params.cacheBeforeShow.enabled;
        boolean nativeExpressAccepted = params.expressAd.enabled;
        int screenOrientation = params.orientation.value;
        // The full-screen settings are read here, and the shared loader gets the FULLSCREEN_VIDEO
        // type.
        return loadFullScreenVideo((AdsParams<ActivityAds>) adsParams, adParams, index, cachedBeforeShow, nativeExpressAccepted, screenOrientation, UniAds.AdsType.FULLSCREEN_VIDEO, handler);
      }
      case 3:
      case 4:
      case 7:
        return loadNativeExpress(adsType, (AdsParams<ViewAds>) adsParams, adParams, index, handler);

      // interstitial express
      case 5:
        // The full-screen path is taken only when params exist and ask for it; absent params fall
        // to native express.
        if (adParams.getInterstitialExpressParams() != null && adParams.getInterstitialExpressParams().useFullScreenVideo)
          return loadInterstitialExpress(adsType, (AdsParams<ActivityAds>) adsParams, adParams, index, handler);
        return loadNativeExpress(adsType, (AdsParams<ViewAds>) adsParams, adParams, index, handler);

      // ext interstitial express
      case 6: {
        // This native-ad path is taken only when the ext params exist and set useNativeAd; it
        // loads an interaction-type native ad instead of an express view.
        if (adParams.getExtInterstitialExpressParams() != null && adParams.getExtInterstitialExpressParams().useNativeAd) {
          ExtInterstitialExpressParams params = adParams.getExtInterstitialExpressParams();
          if (params == null) {
            params = new ExtInterstitialExpressParams();
            Log.d("UniAds", "ExtInterstitialExpressParams is null, using default");
          }
          int screenOrientation = params.orientation.value;
          Size size = AdUtils.getScreenSize(context);
          int widthInDp = size.getWidth();
          // Height is the width divided by 1.78. For example, a width of 1080 gives 606.74, which
          // truncates to 606.
          int heightInDp = (int) (size.getWidth() / 1.78f);
          AdSlot.Builder builder = new AdSlot.Builder();
          builder
              .setCodeId(adParams.placement.placementId)
              .setSupportDeepLink(true)
              .setImageAcceptedSize(widthInDp, heightInDp)
              .setNativeAdType(AdSlot.TYPE_INTERACTION_AD);
          if (screenOrientation == 0)
            builder.setOrientation(TTAdConstant.VERTICAL);
          else
            builder.setOrientation(TTAdConstant.HORIZONTAL);
          TTAdNative ttAdNative = adManager.createAdNative(context);
          if (ttAdNative == null) {
            Log.e("UniAds", "TTAdNative create failed");
            return false;
          }
          long startTime = System.currentTimeMillis();
          // The listener receives the ext params, so it can read their settings when the native ad
          // arrives.
          ttAdNative.loadNativeAd(builder.build(), new PangleNativeLoadListener(this, handler, index, adsParams, adParams, startTime, params));
          return true;
        }
        // Without useNativeAd, the useFullScreenVideo flag picks full-screen video; otherwise,
        // including when the params are absent, native express is used.
        if (adParams.getExtInterstitialExpressParams() != null && adParams.getExtInterstitialExpressParams().useFullScreenVideo)
          return loadInterstitialExpress(adsType, (AdsParams<ActivityAds>) adsParams, adParams, index, handler);
        return loadNativeExpress(adsType, (AdsParams<ViewAds>) adsParams, adParams, index, handler);
      }

      // Any other ordinal is unsupported, and no request is made.
      default:
        return false;
    }
  }

  /**
   * -1 in either dimension means match the screen. For example, (-1, 500) on a 1080x2340 screen
   * gives (1080, 500). Other values, including 0, pass through unchanged.
   */
  public final Size resolveSize(Size size) {
    Size screenPixelSize = AdUtils.getScreenSize(context);

    int width = size.getWidth();
    if (width == -1)
      width = screenPixelSize.getWidth();

    int height = size.getHeight();
    if (height == -1)
      height = screenPixelSize.getHeight();

    return new Size(width, height);
  }

  /**
   * Shared by full-screen video and by interstitials shown as full-screen video. adsType is
   * carried into PangleFullScreenVideoAd, so the result keeps the type that was requested.
   */
  public final boolean loadFullScreenVideo(AdsParams<ActivityAds> adsParams, AdParams adParams, int index,
                                           boolean cachedBeforeShow, boolean nativeExpressAccepted, int screenOrientation, UniAds.AdsType adsType, WaterfallAdsLoader.LoaderHandler handler) {
    Size size = resolveSize(adsParams.getSize());
    AdSlot.Builder builder = new AdSlot.Builder();
    builder.setCodeId(adParams.placement.placementId);
    if (nativeExpressAccepted) {
      Size dpSize = AdUtils.pxSizeToDp(context, size);
      builder.setExpressViewAcceptedSize(dpSize.getWidth(), dpSize.getHeight());
    }
    if (screenOrientation == 0)
      builder.setOrientation(TTAdConstant.VERTICAL);
    else
      builder.setOrientation(TTAdConstant.HORIZONTAL);
    builder.setSupportDeepLink(true);
    TTAdNative ttAdNative = adManager.createAdNative(context);
    if (ttAdNative == null) {
      Log.e("UniAds", "TTAdNative create failed");
      return false;
    }
    long startTime = System.currentTimeMillis();
    ttAdNative.loadFullScreenVideoAd(builder.build(), new TTAdNative.FullScreenVideoAdListener() {
      // Each request gets its own listener, so cachedAd holds only this request's ad between the
      // load and cached callbacks.
      public TTFullScreenVideoAd cachedAd = null;

      @Override
      public void onError(int code, String message) {
        // Failure report with the mapped SDK code. The message what 2 and its argument layout
        // match the other listeners.
        handler.obtainMessage(2, index, ErrorMapper.toErrorCode(code).value, ErrorMapper.buildErrorExtras(code, message)).sendToTarget();
      }

      @Override
      public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        if (ad == null) {
          handler.obtainMessage(2, index, UniAdsErrorCode.NOFILL.value,
              ErrorMapper.buildErrorExtras(0, "TTAdSDK returns null in onAdLoad callback")).sendToTarget();
        } else if (cachedBeforeShow) {
          cachedAd = ad;
        } else
          deliverAd(ad);
      }

      // with cachedBeforeShow, the ad is delivered once its video is cached
      @Override
      public void onFullScreenVideoCached() {
        if (cachedBeforeShow && cachedAd != null) {
          deliverAd(cachedAd);
          cachedAd = null;
        }
      }

      @Override
      public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        if (cachedBeforeShow && cachedAd != null) {
          // Clearing the field keeps the second cached overload from posting the same ad again.
          deliverAd(cachedAd);
          cachedAd = null;
        }
      }

      public final void deliverAd(TTFullScreenVideoAd ad) {
        // The ad is built from values captured in the enclosing call, including the startTime
        // taken before the request.
        handler.postLoaded(index, new PangleFullScreenVideoAd(adsManager, adsParams.getUuid(), adsParams.getPage(), adParams, startTime, ad, adsType));
      }
    });
    return true;
  }

  /**
   * Produces [{"name":"personal_ads_type","value":"1"}] for value "1". If building the JSON
   * throws, it logs the stack trace and returns an empty string.
   */
  public final String buildPersonalAdsData(String value) {
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("name", "personal_ads_type");
      jsonObject.put("value", value);
      JSONArray jsonArray = new JSONArray();
      jsonArray.put(jsonObject);
      return jsonArray.toString();

    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }

  /**
   * Reads cache, express and orientation settings for the two interstitial types and defers to
   * loadFullScreenVideo. Any other type returns false without loading.
   */
  public final boolean loadInterstitialExpress(UniAds.AdsType adsType, AdsParams<ActivityAds> adsParams, AdParams adParams, int index, WaterfallAdsLoader.LoaderHandler handler) {
    boolean nativeExpressAccepted;
    boolean cachedBeforeShow;
    int screenOrientation;
    if (adsType == UniAds.AdsType.INTERSTITIAL_EXPRESS) {
      InterstitialExpressParams params = adParams.getInterstitialExpressParams();
      if (params == null) {
        params = new InterstitialExpressParams();
        Log.d("UniAds", "InterstitialExpressParams is null, using default");
      }
      cachedBeforeShow = params.cacheBeforeShow.enabled;
      nativeExpressAccepted = params.expressAd.enabled;
      screenOrientation = params.orientation.value;
    } else if (adsType == UniAds.AdsType.EXT_INTERSTITIAL_EXPRESS) {
      ExtInterstitialExpressParams params = adParams.getExtInterstitialExpressParams();
      if (params == null) {
        params = new ExtInterstitialExpressParams();
        Log.d("UniAds", "ExtInterstitialExpressParams is null, using default");
      }
      // For the ext type, the cache flag sits in baseParams instead of at the top level.
      cachedBeforeShow = params.baseParams.cacheBeforeShow.enabled;
      nativeExpressAccepted = params.expressAd.enabled;
      screenOrientation = params.orientation.value;
    } else
      return false;

    return loadFullScreenVideo(adsParams, adParams, index, cachedBeforeShow, nativeExpressAccepted, screenOrientation, adsType, handler);
  }

  /**
   * Width -1 becomes the screen width and is converted to dp. Interstitial and banner types derive
   * the height from their expressSize aspect ratio, while other types convert the requested
   * height.
   */
  public final boolean loadNativeExpress(UniAds.AdsType adsType, AdsParams<ViewAds> adsParams, AdParams adParams, int index, WaterfallAdsLoader.LoaderHandler handler) {
    Size size = adsParams.getSize();
    int width = size.getWidth() == -1 ?
        AdUtils.getScreenSize(this.context).getWidth() : size.getWidth();
    int dpWidth = AdUtils.pxToDp(context, width);

    int dpHeight;
    if (adsType == UniAds.AdsType.INTERSTITIAL_EXPRESS) {
      InterstitialExpressParams params = adParams.getInterstitialExpressParams();
      if (params == null) {
        params = new InterstitialExpressParams();
        Log.d("UniAds", "InterstitialExpressParams is null, using default");
      }
      // The multiplication comes before the integer division. For example, expressSize 300x150
      // with dpWidth 360 gives 150*360/300 = 180.
      dpHeight = params.expressSize.height * dpWidth / params.expressSize.width;
    } else if (adsType == UniAds.AdsType.EXT_INTERSTITIAL_EXPRESS) {
      ExtInterstitialExpressParams params = adParams.getExtInterstitialExpressParams();
      if (params == null) {
        params = new ExtInterstitialExpressParams();
        Log.d("UniAds", "ExtInterstitialExpressParams is null, using default");
      }
      dpHeight = params.expressSize.height * dpWidth / params.expressSize.width;
    } else if (adsType == UniAds.AdsType.BANNER_EXPRESS) {
      BannerParams params = adParams.getBannerParams();
      if (params == null) {
        params = new BannerParams();
        Log.d("UniAds", "BannerExpressParams is null, using default");
      }
      dpHeight = params.expressSize.height * dpWidth / params.expressSize.width;
    } else {
      // A height of -1 becomes 0 dp; any other height is converted from pixels.
      dpHeight = size.getHeight() == -1 ? 0 :
          AdUtils.pxToDp(context, size.getHeight());
    }

    // One ad is requested, and the listener uses only the first element of the returned list.
    AdSlot.Builder builder = new AdSlot.Builder();
    builder
        .setCodeId(adParams.placement.placementId)
        .setAdCount(1)
        .setExpressViewAcceptedSize(dpWidth, dpHeight)
        .setSupportDeepLink(true);
    TTAdNative ttAdNative = adManager.createAdNative(context);
    if (ttAdNative == null) {
      Log.e("UniAds", "TTAdNative create failed");
      return false;
    }
    long startTime = System.currentTimeMillis();
    // uuid and page are read once here, before the asynchronous callback uses them.
    UUID uuid = adsParams.getUuid();
    AdsConfig2 page = adsParams.getPage();
    TTAdNative.NativeExpressAdListener listener = new TTAdNative.NativeExpressAdListener() {
      @Override
      public void onError(int code, String message) {
        handler.obtainMessage(2, index, ErrorMapper.toErrorCode(code).value, ErrorMapper.buildErrorExtras(code, message)).sendToTarget();
      }

      @Override
      public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if (list == null || list.isEmpty()) {
          handler.obtainMessage(2, index, UniAdsErrorCode.NOFILL.value,
              ErrorMapper.buildErrorExtras(0, "TTAdSDK returns null in onAdLoad callback")).sendToTarget();
        } else {
          // The result objects are created but not kept here; handler and index go into their
          // constructors, unlike the other paths, which call postLoaded directly.
          if (adsType == UniAds.AdsType.INTERSTITIAL_EXPRESS)
            new PangleActivityExpressAd(adsParams.getActivity(), adsManager, uuid, page, adParams, startTime, adsType, list.get(0), index, handler);
          else if (adsType == UniAds.AdsType.EXT_INTERSTITIAL_EXPRESS)
            new PangleActivityExpressAd(adsManager, uuid, page, adParams, startTime, adsType, list.get(0), index, handler);
          else
            new PangleBannerExpressAd(adsManager, uuid, page, adParams, startTime, adsType, list.get(0), index, handler);
        }
      }
    };
    // The SDK load call is chosen by type. An unsupported type returns false after the listener is
    // built but before any request.
    if (adsType == UniAds.AdsType.NATIVE_EXPRESS)
      ttAdNative.loadNativeExpressAd(builder.build(), listener);
    else if (adsType == UniAds.AdsType.DRAW_EXPRESS)
      ttAdNative.loadExpressDrawFeedAd(builder.build(), listener);
    else if (adsType == UniAds.AdsType.INTERSTITIAL_EXPRESS || adsType == UniAds.AdsType.EXT_INTERSTITIAL_EXPRESS)
      ttAdNative.loadInteractionExpressAd(builder.build(), listener);
    else if (adsType == UniAds.AdsType.BANNER_EXPRESS)
      ttAdNative.loadBannerExpressAd(builder.build(), listener);
    else {
      Log.e("UniAds", "Unsupported express ads: " + adsType);
      return false;
    }
    return true;
  }

  @Override
  public void updateConfig() {
    ProviderParams providerParams = getProviderParams();
    // The mask is refreshed only when init succeeded and the provider settings are TT's (4).
    TTAdConfig.Builder updateBuilder = new TTAdConfig.Builder();
    if (adManager != null && providerParams != null && providerParams.paramsCase == 4) {
      int[] newDownloadTypes = providerParams.getTtParams().directDownloadNetworkTypes;
      long newDownloadNetworkMask = toNetworkMask(newDownloadTypes);
      // Download types go into the update only when the mask differs, and the stored mask is
      // updated at the same time.
      if (newDownloadNetworkMask != downloadNetworkMask) {
        downloadNetworkMask = newDownloadNetworkMask;
        updateBuilder.directDownloadNetworkType(newDownloadTypes);
      }
    }
    // Personal-ads data is sent on every call, even when adManager is null or the mask is
    // unchanged.
    TTAdSdk.updateAdConfig(updateBuilder
        .data(buildPersonalAdsData(adsManager.personalAdDisabled ? "0" : "1"))
        .build());
  }
}
