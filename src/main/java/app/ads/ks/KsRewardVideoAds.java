/*
 * Wraps a KsRewardVideoAd for display in an activity and forwards its reward and progress signals.
 * The constructor resolves RewardParams, falling back to defaults, before it installs
 * rewardListener, because the callbacks read those flags. On reward verification the optional
 * reward_verify extension stored by updateFromRequest is notified and a reward_verify event is
 * always reported. Verification, video completion and SDK clicks each become a click with an
 * action extra only when their RewardParams flag is set. A disabled ad counts as expired, and
 * landscape gets a landscape play config.
 */
package app.ads.ks;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.UniAdsExtensions;

import ads.ActivityAds;
import ads.base.AdUtils;
import ads.base.AdsManager;
import ads.core.request.AdsParams;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;
import ads.proto.messages.RewardParams;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

public class KsRewardVideoAds extends KsAdBase implements ActivityAds {
    /**
     * Read on each verify callback, so a later updateFromRequest changes the target; null means no
     * caller callback.
     */
    public UniAdsExtensions.RewardVerifyListener rewardExtensions;
    public final KsRewardVideoAd rewardAd;
    public RewardParams rewardParams;
    public final KsRewardVideoAd.RewardAdInteractionListener rewardListener = new KsRewardVideoAd.RewardAdInteractionListener() {
        @Override
        public void onPageDismiss() {
            listenerHolder.notifyDismissed();
        }

        @Override
        public void onVideoPlayError(int code, int extra) {
            var event = createEvent("video_error");
            event.put("code", code);
            event.put("extra", extra);
            event.report();
        }

        @Override
        public void onVideoPlayEnd() {
            // When reportVideoComplete is set, completion is surfaced as a click whose extras are
            // {action=video_complete}.
            if (rewardParams.reportVideoComplete) {
                Map<String, Object> extras = Collections.singletonMap("action", "video_complete");
                listenerHolder.notifyClicked(extras);
            }
        }

        @Override
        public void onVideoPlayStart() {
            listenerHolder.notifyShown();
        }

        @Override
        public void onRewardVerify() {
            // Copied to a local so the null check and the call use the same reference even if
            // updateFromRequest replaces the field in between.
            UniAdsExtensions.RewardVerifyListener listener = rewardExtensions;
            if (listener != null) {
                // The SDK callback carries no reward details, so verified is passed as true and
                // the remaining arguments are fixed at 0 and empty strings.
                listener.onRewardVerify(true, 0, "", 0, "");
            }
            var event = createEvent("reward_verify");
            event.put("reward_verify", Boolean.TRUE);
            event.report();
            // The event above is reported either way; the click with action reward_verify is added
            // only when reportRewardVerify is set.
            if (rewardParams.reportRewardVerify) {
                Map<String, Object> extras = Collections.singletonMap("action", "reward_verify");
                listenerHolder.notifyClicked(extras);
            }
        }

        @Override
        public void onAdClicked() {
            // Without reportVideoBarClick, SDK clicks are not forwarded at all.
            if (rewardParams.reportVideoBarClick) {
                Map<String, Object> extras = Collections.singletonMap("action", "click_video");
                listenerHolder.notifyClicked(extras);
            }
        }
    };
    public static final KsRewardVideoAd.RewardAdInteractionListener emptyRewardListener = new KsRewardVideoAd.RewardAdInteractionListener() {
        @Override
        public void onPageDismiss() {

        }

        @Override
        public void onVideoPlayError(int code, int extra) {

        }

        @Override
        public void onVideoPlayEnd() {

        }

        @Override
        public void onVideoPlayStart() {

        }

        @Override
        public void onRewardVerify() {

        }

        @Override
        public void onAdClicked() {

        }
    };

    public KsRewardVideoAds(AdsManager adsManager,
                            UUID uuid,
                            AdsConfig2 config,
                            AdParams adParams,
                            long loadTime,
                            KsRewardVideoAd rewardAd) {
        super(adsManager, uuid, config, adParams, loadTime, UniAds.AdsType.REWARD_VIDEO);
        // The params are resolved before the listener is set, so every callback finds a non-null
        // rewardParams.
        rewardParams = adParams.getRewardParams();
        if (rewardParams == null) {
            rewardParams = new RewardParams();
            Log.e("UniAds", "RewardParams is null, using default");
        }
        this.rewardAd = rewardAd;
        rewardAd.setRewardAdInteractionListener(rewardListener);
        // Ad info comes from the adBaseInfo field under the field named c, looked up by name.
        parseAdInfo(AdUtils.wrap(rewardAd).findField("c").findField("adBaseInfo"));
    }

    @Override
    public boolean isExpired() {
        // A disabled ad counts as expired whatever its age; only an enabled ad falls back to the
        // base check.
        if (rewardAd.isAdEnable()) {
            return super.isExpired();
        }
        return true;
    }

    @Override
    public void updateFromRequest(AdsParams<? extends UniAds> params) {
        // Replaced on every request, so a request without the extension leaves no verify callback.
        this.rewardExtensions = (UniAdsExtensions.RewardVerifyListener) params.values.get("reward_verify");
    }

    @Override
    public void release() {
        super.release();
        rewardAd.setRewardAdInteractionListener(emptyRewardListener);
    }

    @Override
    public void show(Activity activity) {
        // In portrait this stays null, so the SDK receives no play config at all.
        KsVideoPlayConfig playConfig = null;
        Configuration configuration = getContext().getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            playConfig = new KsVideoPlayConfig.Builder().showLandscape(true).build();
        }
        rewardAd.showRewardVideoAd(activity, playConfig);
    }
}
