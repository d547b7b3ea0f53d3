/*
 * Wraps a Pangle TTRewardVideoAd as a REWARD_VIDEO ad that the SDK plays over a given activity.
 * The constructor stores the ad, reads RewardParams (falling back to a default instance) and fills
 * the inherited metadata from inner fields. updateFromRequest takes the caller's skip and
 * reward-verify callbacks from the request values and only then attaches rewardListener and a
 * download listener, so it must run before show for any events to arrive. rewardListener forwards
 * show and close to listenerHolder and reports error, skip and reward-verify events. It also turns
 * bar clicks, video completion and verified rewards into click notifications when the matching
 * RewardParams flag is set.
 */
package ads.pangle;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.UniAdsExtensions;

import ads.ActivityAds;
import ads.base.AdUtils;
import ads.base.AdsManager;
import ads.core.request.AdsParams;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;
import ads.proto.messages.RewardParams;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class RewardVideoAd extends TtAdBase implements ActivityAds {
    public final TTRewardVideoAd rewardAd;
    public RewardParams rewardParams;

    public UniAdsExtensions.Callback skipListener;
    public UniAdsExtensions.RewardVerifyListener rewardVerifyListener;

    public RewardVideoAd(AdsManager adsManager, UUID uuid, AdsConfig2 adsConfig2,
                         AdParams adParams, long loadTime, TTRewardVideoAd ttRewardAd) {
        super(adsManager, uuid, adsConfig2, adParams, loadTime, UniAds.AdsType.REWARD_VIDEO);

        rewardAd = ttRewardAd;

        // A missing RewardParams is replaced by a default-constructed one, so the flag checks in
        // rewardListener never dereference null.
        rewardParams = adParams.getRewardParams();
        if (rewardParams == null) {
            Log.e("UniAds", "RewardParams is null, using default");
            rewardParams = new RewardParams();
        }

        AdUtils.FieldWrapper b = AdUtils.wrap(ttRewardAd).findField("b");
        creative = b.findField("n").asString();
        campaign = b.findField("m").asString();
        callToAction = b.findField("o").asString();
        deepLink = b.findField("e").asString();
        landingPage = b.findField("y").findField("h").asString();
        try {
            JSONObject jsonObject = new JSONObject(b.findField("ap").asString());
            appName = jsonObject.optString("app_name");
            appVersion = jsonObject.optString("app_version");
            developer = jsonObject.optString("developer_name");
            packageName = jsonObject.optString("package_name");
        } catch (Throwable ignored) {
        }
    }

    public final TTRewardVideoAd.RewardAdInteractionListener rewardListener = new TTRewardVideoAd.RewardAdInteractionListener() {
        @Override
        public void onAdShow() {
            listenerHolder.notifyShown();
        }

        @Override
        public void onAdVideoBarClick() {
            // A bar click counts as a click, with action "click_video_bar", only when
            // reportVideoBarClick is set.
            if (rewardParams.reportVideoBarClick) {
                Map<String, Object> args = new HashMap<>();
                args.put("action", "click_video_bar");
                listenerHolder.notifyClicked(args);
            }
        }

        @Override
        public void onAdClose() {
            // Dismissal is reported before recycle.
            listenerHolder.notifyDismissed();
            recycle();
        }

        @Override
        public void onVideoError() {
            createEvent("video_error").report();
        }

        @Override
        public void onVideoComplete() {
            if (rewardParams.reportVideoComplete) {
                Map<String, Object> args = new HashMap<>();
                args.put("action", "video_complete");
                listenerHolder.notifyClicked(args);
            }
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int error, String msg) {
            // Copying to a local keeps the null check and the call on the same object even if
            // updateFromRequest replaces the field in between.
            UniAdsExtensions.RewardVerifyListener listener = rewardVerifyListener;
            if (listener != null) {
                listener.onRewardVerify(rewardVerify, rewardAmount, rewardName, error, msg);
            }
            AdUtils.EventBuilder eventBuilder = createEvent("reward_verify");
            eventBuilder.put("reward_verify", rewardVerify);
            eventBuilder.put("reward_amount", rewardAmount);
            eventBuilder.put("reward_name", rewardName);

            // The error details are added only when both are present; for example, code 0 with a
            // message omits both fields.
            if (!TextUtils.isEmpty(msg) && error != 0) {
                eventBuilder.put("reward_error_code", error);
                eventBuilder.put("reward_error_message", msg);
            }
            eventBuilder.report();

            // The reward_verify event above is always reported, but the click notification needs
            // both a verified reward and reportRewardVerify.
            if (rewardParams.reportRewardVerify && rewardVerify) {
                Map<String, Object> args = new HashMap<>();
                args.put("action", "reward_verify");
                listenerHolder.notifyClicked(args);
            }
        }

        @Override
        public void onSkippedVideo() {
            if (skipListener != null) {
                skipListener.onVideoSkipped();
            }
            createEvent("tt_skip_video").report();
        }
    };

    @Override
    public void updateFromRequest(AdsParams<? extends UniAds> params) {
        // A value of another type under either key fails the cast with a ClassCastException.
        skipListener = (UniAdsExtensions.Callback) params.values.get("skip_video");
        rewardVerifyListener = (UniAdsExtensions.RewardVerifyListener) params.values.get("reward_verify");

        // The interaction listener is attached here rather than in the constructor, so it is wired
        // only once a request has been applied.
        rewardAd.setRewardAdInteractionListener(rewardListener);
        if (rewardAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            rewardAd.setDownloadListener(new DownloadEventListener(this));
        }
    }

    @Override
    public void release() {
        super.release();
        // Detaches the listener after the base release so no more callbacks reach this object.
        rewardAd.setRewardAdInteractionListener(null);
    }

    @Override
    public void show(Activity activity) {
        rewardAd.showRewardVideoAd(activity);
    }
}
