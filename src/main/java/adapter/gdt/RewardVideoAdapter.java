/*
 * Loads one express rewarded video from the GDT SDK and shows it on an Activity. The constructor
 * reads RewardParams, sets the volume and starts loading. adListener then calls notifyLoaded with
 * the SDK's expiry timestamp, either when the ad loads or, if waitVideoCached is set, when its
 * video is cached. updateFromRequest stores the caller's reward listener, which onReward uses
 * later. Playback events go out through listenerBridge, some as click notifications tagged with an
 * action and gated by params flags, and closing the ad notifies dismissal and recycles it.
 */
package adapter.gdt;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.UniAdsExtensions.RewardVerifyListener;
import com.zenralix.uniads.loader.WaterfallAdsLoader;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import ads.ActivityAds;
import ads.base.AdUtils;
import ads.base.AdsManager;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;
import ads.proto.messages.RewardParams;
import ads.core.request.AdsParams;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class RewardVideoAdapter extends BaseGdtAds implements ActivityAds {
    public final ExpressRewardVideoAD rewardAd;

    /**
     * Never null after the constructor, which substitutes defaults when needed.
     */
    public RewardParams params;

    /**
     * Set in updateFromRequest and may be null, which onReward checks before using it.
     */
    public RewardVerifyListener rewardVerifyListener;

    public RewardVideoAdapter(AdsManager manager,
                              UUID requestId,
                              AdsConfig2 config,
                              AdParams params,
                              int loaderId,
                              WaterfallAdsLoader.LoaderHandler loaderHandler,
                              long availableTime,
                              boolean appendCache) {
        // The manager's application is used as the context.
        super(manager.application, requestId, config, params, loaderId, loaderHandler, availableTime, appendCache);

        this.params = params.getRewardParams();
        // A missing reward payload falls back to defaults and logs an error.
        if (this.params == null) {
            this.params = new RewardParams();
            Log.e("UniAds", "RewardParams is null, using default");
        }

        // adListener is a field initializer, and Java runs those right after super() returns, so
        // it is already set when the SDK receives it.
        rewardAd = new ExpressRewardVideoAD(manager.application,
                params.placement.placementId,
                adListener);
        // Muted in settings means volume off, hence the negation.
        rewardAd.setVolumeOn(!this.params.videoSettings.autoPlayMuted);
        rewardAd.loadAD();
    }

    @Override
    public UniAds.AdsType getAdsType() {
        return UniAds.AdsType.REWARD_VIDEO;
    }

    @Override
    public boolean isExpired() {
        // An ad the SDK reports as overdue or already shown counts as expired, so it is not
        // offered again. Otherwise the base class decides.
        VideoAdValidity validity = rewardAd.checkValidity();
        return validity == VideoAdValidity.OVERDUE || validity == VideoAdValidity.SHOWED || super.isExpired();
    }

    @Override
    public AdUtils.EventBuilder fillEventParams(AdUtils.EventBuilder builder) {
        String ecpmLevel = rewardAd.getECPMLevel();
        if (!TextUtils.isEmpty(ecpmLevel)) {
            builder.put("gdt_ecpm_level", ecpmLevel);
        }
        super.fillEventParams(builder);
        return builder;
    }

    @Override
    public void updateFromRequest(AdsParams<? extends UniAds> builder) {
        // A value of another type under this key makes the cast throw ClassCastException.
        rewardVerifyListener = (RewardVerifyListener) builder.values.get("reward_verify");
    }

    @Override
    public void release() {
        if (rewardAd != null) {
            rewardAd.destroy();
        }
    }

    @Override
    public void show(Activity activity) {
        rewardAd.showAD(activity);
    }

    public final ExpressRewardVideoAdListener adListener = new ExpressRewardVideoAdListener() {
        @Override
        public void onAdLoaded() {
            // Raw response JSON taken from the SDK object's internal fields
            JSONObject extras = AdUtils.wrap(rewardAd).findField("a").findField("u").findField("f").findField("I").cast(JSONObject.class);
            if (extras != null) {
                applyResponse(extras);
            }
            // useDownloadConfirm comes from the base class; when it is set, download confirmations
            // go through the shared handler.
            if (useDownloadConfirm) {
                rewardAd.setDownloadConfirmListener(DownloadConfirmHandler.instance);
            }
            // Exactly one of this call and the one in onVideoCached is taken, chosen by
            // waitVideoCached.
            if (!params.loadPolicy.waitVideoCached) {
                notifyLoaded(rewardAd.getExpireTimestamp());
            }
        }

        @Override
        public void onError(AdError adError) {
            reportError(adError);
        }

        @Override
        public void onVideoComplete() {
            // Video completion, bar clicks and verified rewards are each reported as a click
            // carrying an action name, but only when the matching flag in params is set.
            if (params.reportVideoComplete) {
                HashMap<String, Object> data = new HashMap<>();
                data.put("action", "video_complete");
                listenerBridge.notifyClicked(data);
            }
        }

        @Override
        public void onVideoCached() {
            if (params.loadPolicy.waitVideoCached) {
                notifyLoaded(rewardAd.getExpireTimestamp());
            }
        }

        @Override
        public void onClick() {
            if (params.reportVideoBarClick) {
                HashMap<String, Object> data = new HashMap<>();
                data.put("action", "click_video_bar");
                listenerBridge.notifyClicked(data);
            }
        }

        @Override
        public void onReward(Map<String, Object> map) {
            if (rewardVerifyListener != null) {
                // The listener always receives a verified result with zero and empty fields; the
                // reward map from the SDK is not read.
                rewardVerifyListener.onRewardVerify(true, 0, "", 0, "");
            }
            // The reward_verify event is reported whether or not a listener is set.
            AdUtils.EventBuilder builder = createEvent("reward_verify");
            builder.put("reward_verify", Boolean.TRUE);
            builder.report();

            if (params.reportRewardVerify) {
                HashMap<String, Object> data = new HashMap<>();
                data.put("action", "reward_verify");
                listenerBridge.notifyClicked(data);
            }
        }

        @Override
        public void onShow() {
        }

        @Override
        public void onExpose() {
            // Exposure, not onShow, is what marks the ad as shown.
            listenerBridge.notifyShown();
        }

        @Override
        public void onClose() {
            // Dismissal is notified before recycle runs.
            listenerBridge.notifyDismissed();
            recycle();
        }
    };
}
