/*
 * Ad provider that serves reward-video, full-screen (interstitial) and splash ads from the Sigmob
 * WindAds SDK. The constructor checks the provider parameters and starts the SDK. Only when the
 * start succeeds does it attach the two listener fields to the SDK's shared reward and
 * interstitial instances, and loadAds refuses every request while sdkStarted is false. For reward
 * and full-screen ads, requests are queued per placement id, and only the first starts an SDK
 * load. The SDK callbacks carry just the placement id and call onLoaded or onLoadFailed, which
 * answer the whole queue through each request's LoaderHandler. A loaded ad stays in its loaded
 * map, which blocks new requests for that placement, and is removed when the SDK reports it
 * closed. Splash requests skip this bookkeeping.
 */
package ads.provider.sigmob;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.UniAdsExtensions;
import com.zenralix.uniads.internal.UniAdsErrorCode;
import com.zenralix.uniads.loader.WaterfallAdsLoader;
import com.zenralix.uniads.sigmob.SigmobSplashAdsImpl;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;

import ads.base.AdsManager;
import ads.base.BaseAdsProvider;
import ads.core.request.AdsParams;
import ads.proto.messages.AdParams;
import ads.proto.messages.ProviderParams;
import ads.proto.messages.SigmobProviderParams;
import app.common.util.errors.ErrorMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SigmobProvider extends BaseAdsProvider {

    /**
     * One listener serves every reward placement, and each callback finds its ad by placement id
     * in loadedRewardAds.
     */
    public final WindRewardedVideoAdListener rewardListener = new WindRewardedVideoAdListener() {
        @Override
        public void onVideoAdLoadSuccess(String placementId) {
            onLoaded(rewardQueues, loadedRewardAds, placementId, UniAds.AdsType.REWARD_VIDEO);
        }

        @Override
        public void onVideoAdLoadError(int code, String message, String placementId) {
            onLoadFailed(rewardQueues, placementId, code, message);
        }

        @Override
        public void onVideoAdPlayStart(String placementId) {
            // Read with get rather than remove, so later click and close callbacks still find the
            // ad. Callbacks for an unknown placement are ignored.
            SigmobVideoAds ads = (SigmobVideoAds) loadedRewardAds.get(placementId);
            if (ads != null) {
                ads.listenerHolder.notifyShown();
            }
        }

        @Override
        public void onVideoAdClicked(String placementId) {
            SigmobVideoAds ads = (SigmobVideoAds) loadedRewardAds.get(placementId);
            if (ads != null) {
                ads.listenerHolder.notifyClicked(null);
            }
        }

        @Override
        public void onVideoAdClosed(boolean rewarded, String placementId) {
            // Removing the entry frees the placement, so the next loadAds for it starts a new SDK
            // load instead of being rejected. The SDK's rewarded flag is passed on to the ad.
            SigmobVideoAds ads = (SigmobVideoAds) loadedRewardAds.remove(placementId);
            if (ads != null) {
                ads.onClosed(rewarded);
            }
        }
    };

    /**
     * Same flow as the reward listener, but for full-screen placements. Its close callback has no
     * reward flag, so onClosed always receives false.
     */
    public final WindInterstitialAdListener interstitialListener = new WindInterstitialAdListener() {
        @Override
        public void onInterstitialAdLoadSuccess(String placementId) {
            onLoaded(interstitialQueues, loadedInterstitialAds, placementId, UniAds.AdsType.FULLSCREEN_VIDEO);
        }

        @Override
        public void onInterstitialAdLoadError(int code, String message, String placementId) {
            onLoadFailed(interstitialQueues, placementId, code, message);
        }

        @Override
        public void onInterstitialAdShown(String placementId) {
            SigmobVideoAds ads = (SigmobVideoAds) loadedInterstitialAds.get(placementId);
            if (ads != null) {
                ads.listenerHolder.notifyShown();
            }
        }

        @Override
        public void onInterstitialAdClicked(String placementId) {
            SigmobVideoAds ads = (SigmobVideoAds) loadedInterstitialAds.get(placementId);
            if (ads != null) {
                ads.listenerHolder.notifyClicked(null);
            }
        }

        @Override
        public void onInterstitialAdClosed(String placementId) {
            SigmobVideoAds ads = (SigmobVideoAds) loadedInterstitialAds.remove(placementId);
            if (ads != null) {
                ads.onClosed(false);
            }
        }
    };

    /**
     * Requests waiting on an SDK load, keyed by placement id. A key exists from the first loadAds
     * call for that placement until the SDK's success or error callback removes it.
     */
    public final Map<String, List<PendingRequest>> rewardQueues = new HashMap<>();
    public final Map<String, List<PendingRequest>> interstitialQueues = new HashMap<>();
    /**
     * Loaded ads not yet closed, keyed by placement id. Values are SigmobVideoAds and are cast
     * back in each callback.
     */
    public final Map<String, Object> loadedRewardAds = new HashMap<>();
    public final Map<String, Object> loadedInterstitialAds = new HashMap<>();

    public WindRewardedVideoAd rewardedVideoAd;
    public WindInterstitialAd interstitialAd;

    /**
     * Stays false when any constructor check or the SDK start fails, and loadAds then returns
     * false for every type.
     */
    public boolean sdkStarted;

    public SigmobProvider(AdsManager appcontext) {
        super(appcontext);
        // Runs before the parameter checks, so the extension class is registered even when the SDK
        // never starts.
        UniAdsExtensions.classRegistry.put(
                "reward_verify", UniAdsExtensions.RewardVerifyListener.class);
        ProviderParams _params = getProviderParams();
        if (_params == null) {
            Log.e("UniAds", UniAds.AdsProvider.SIGMOB + " AdsProviderParams not provided, abort");
            return;
        }
        SigmobProviderParams params = null;
        // The params case 10 is the one marked as Sigmob parameters. Any other case leaves params
        // null and aborts.
        if (_params.paramsCase == 10 /* sigmobParams */) {
            params = (SigmobProviderParams) _params.params;
        }
        if (params == null) {
            Log.e("UniAds", UniAds.AdsProvider.SIGMOB + " SigmobProviderParams not provided, abort");
            return;
        }
        if (TextUtils.isEmpty(params.appKey)) {
            Log.e("UniAds", UniAds.AdsProvider.SIGMOB + " APPKey not provided, abort");
            return;
        }
        WindAds util = WindAds.sharedAds();
        util.setDebugEnable(false);
        util.setActivity(appcontext.placeholderActivity);
        // The app id comes from the generic provider params and the app key from the Sigmob
        // params. The SDK's boolean result becomes sdkStarted.
        this.sdkStarted = util.startWithOptions(appcontext.placeholderActivity, new WindAdOptions(_params.appId, params.appKey, false));
        if (!sdkStarted) {
            Log.e("UniAds", UniAds.AdsProvider.SIGMOB + " initialization failed");
            return;
        }
        // Set only after a successful start. On any earlier return both ad fields stay null, which
        // is why loadAds checks sdkStarted before touching them.
        rewardedVideoAd = WindRewardedVideoAd.sharedInstance();
        rewardedVideoAd.setWindRewardedVideoAdListener(rewardListener);
        interstitialAd = WindInterstitialAd.sharedInstance();
        interstitialAd.setWindInterstitialAdListener(interstitialListener);
    }

    @Override
    public UniAds.AdsProvider getAdsProvider() {
        return UniAds.AdsProvider.SIGMOB;
    }

    @Override
    public boolean loadAds(UniAds.AdsType type, AdsParams<?> params, AdParams adParams, int requestId, WaterfallAdsLoader.LoaderHandler handler) {
        if (!this.sdkStarted)
            return false;
        // 0: splash, 1: reward, 2: full screen
        switch (type.ordinal()) {
            case 2:
                if (loadedInterstitialAds.containsKey(adParams.placement.placementId)) {
                    Log.e("UniAds", new StringBuilder("FullScreen ads ").append(adParams.placement.placementId).append(" is currently loaded, request abandoned").toString());
                    rejectDuplicate(handler, requestId);
                    return true;
                }
                PendingRequest request = new PendingRequest(params, adParams, requestId, handler);
                List<PendingRequest> prevRequests = interstitialQueues.get(adParams.placement.placementId);
                if (prevRequests == null) {
                    prevRequests = new ArrayList<>();
                    interstitialQueues.put(adParams.placement.placementId, prevRequests);
                }
                prevRequests.add(request);

                // Only the request that creates the queue starts an SDK load. For example,
                // requests 7 and 8 for placement "p" queue as [7, 8], one loadAd call is made, and
                // that single result answers both.
                if (prevRequests.size() == 1) {
                    long currentTimeMillis = System.currentTimeMillis();
                    WindInterstitialAdRequest interstitialAdRequest = new WindInterstitialAdRequest(adParams.placement.placementId, null, null);
                    interstitialAd.loadAd(adsManager.placeholderActivity, interstitialAdRequest);
                }
                return true;
            case 1:
                if (loadedRewardAds.containsKey(adParams.placement.placementId)) {
                    Log.e("UniAds", new StringBuilder("Reward ads ").append(adParams.placement.placementId).append(" is currently loaded, request abandoned").toString());
                    rejectDuplicate(handler, requestId);
                    return true;
                }
                request = new PendingRequest(params, adParams, requestId, handler);
                prevRequests = rewardQueues.get(adParams.placement.placementId);
                if (prevRequests == null) {
                    prevRequests = new ArrayList<>();
                    rewardQueues.put(adParams.placement.placementId, prevRequests);
                }
                prevRequests.add(request);

                // Same single-load rule for reward placements.
                if (prevRequests.size() == 1) {
                    long currentTimeMillis = System.currentTimeMillis();
                    WindRewardAdRequest rewardAdRequest = new WindRewardAdRequest(adParams.placement.placementId, null, null);
                    rewardedVideoAd.loadAd(adsManager.placeholderActivity, rewardAdRequest);
                }
                return true;
            case 0:
                // Splash is neither queued nor tracked here; constructing SigmobSplashAdsImpl with
                // the handler and request id is the whole request.
                new SigmobSplashAdsImpl(adsManager, params.getUuid(), params.getPage(), adParams, requestId, handler);
                return true;
        }
        // Any other ad type is unsupported and is declined with false.
        return false;
    }

    /**
     * The provider claims no activity or intent of its own for any ad.
     */
    @Override
    public boolean opensActivity(UniAds ads) {
        return false;
    }

    @Override
    public boolean isSdkActivity(Activity activity, UniAds ads) {
        return false;
    }

    @Override
    public boolean isSdkIntent(Intent intent, UniAds ads) {
        return false;
    }


    /**
     * A placement's load is shared by its queued requests: the one loaded ad goes to the first,
     * the others get no fill. The ad holds the placement until it closes or is recycled.
     */
    public void onLoaded(Map<String, List<PendingRequest>> queues, Map<String, Object> loadedAds, String placementId, UniAds.AdsType adsType) {
        // The queue is removed first, so a second success callback for the same placement finds
        // nothing and returns without creating an ad.
        List<PendingRequest> queue = queues.remove(placementId);
        if (queue == null || queue.isEmpty()) {
            return;
        }
        PendingRequest first = queue.get(0);
        SigmobVideoAds ads = new SigmobVideoAds(this, adsType, first);
        // The ad is recorded before postLoaded, so any request arriving from here on is rejected
        // as a duplicate.
        loadedAds.put(placementId, ads);
        first.handler.postLoaded(first.requestId, ads);
        // The sublist is empty when only one request was queued.
        for (PendingRequest other : queue.subList(1, queue.size())) {
            rejectDuplicate(other.handler, other.requestId);
        }
    }

    /**
     * A request for a placement whose ad is already loaded gets no fill, with the reason
     * "duplicated_request".
     */
    public static void rejectDuplicate(WaterfallAdsLoader.LoaderHandler handler, int requestId) {
        HashMap<String, String> extra = new HashMap<>();
        extra.put("reason", "duplicated_request");
        // Message code 2 with the request id and the NOFILL value, the same shape onLoadFailed
        // uses; the extras map travels as the message object.
        handler.obtainMessage(2, requestId, UniAdsErrorCode.NOFILL.value, extra).sendToTarget();
    }

    /**
     * Every request queued for the placement fails with the SDK's code and message.
     */
    public void onLoadFailed(Map<String, List<PendingRequest>> queues, String placementId, int code, String message) {
        // Removing the queue frees the placement, so a later loadAds starts a fresh SDK load.
        // Nothing was stored in the loaded map for it.
        List<PendingRequest> queue = queues.remove(placementId);
        if (queue == null) {
            return;
        }
        for (PendingRequest request : queue) {
            // ErrorMapper turns the SDK's code and message into the extras object, while the error
            // code sent is always INTERNAL_ERROR.
            request.handler.obtainMessage(2, request.requestId, UniAdsErrorCode.INTERNAL_ERROR.value, ErrorMapper.buildErrorExtras(code, message)).sendToTarget();
        }
    }

    /**
     * One caller's load request, held until the SDK answers for its placement. Its handler and
     * requestId are what onLoaded, rejectDuplicate and onLoadFailed use to reply.
     */
    public static class PendingRequest {
        public final AdsParams<?> adsParams;
        public final AdParams adParams;
        public final int requestId;
        public final WaterfallAdsLoader.LoaderHandler handler;
        /**
         * Wall-clock time at which the request was created.
         */
        public final long startTime = System.currentTimeMillis();

        /**
         * The first argument is stored as adsParams and the second as adParams, matching the order
         * in which loadAds receives them.
         */
        public PendingRequest(AdsParams<?> adParams, AdParams params, int requestId, WaterfallAdsLoader.LoaderHandler handler) {
            this.adsParams = adParams;
            this.adParams = params;
            this.requestId = requestId;
            this.handler = handler;
        }
    }
}
