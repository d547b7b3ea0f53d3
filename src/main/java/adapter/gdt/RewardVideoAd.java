/*
 * Loads one GDT rewarded video ad and shows it in an Activity. The constructor starts the load.
 * adListener extracts response data, then announces the load with the SDK's expire timestamp, on
 * onADLoad or, when waitVideoCached is set, on onVideoCached. Reward, video-bar click and
 * completion become listenerBridge clicks when the matching RewardParams flags are set. The reward
 * also goes to the listener supplied through updateFromRequest and is reported as an event.
 */
package adapter.gdt;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.UniAdsExtensions;
import com.zenralix.uniads.loader.WaterfallAdsLoader;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import ads.ActivityAds;
import ads.base.AdUtils;
import ads.base.AdsManager;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;
import ads.proto.messages.RewardParams;
import ads.core.request.AdsParams;
import app.util.StringUtils;

import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class RewardVideoAd
        extends BaseGdtAds
        implements ActivityAds {
    public RewardParams rewardParams;
    public final RewardVideoAD rewardVideoAd;
    /**
     * Set from the request values and may stay null, in which case rewards are only reported as
     * events.
     */
    public UniAdsExtensions.RewardVerifyListener rewardCallback;

    public final RewardVideoADListener adListener = new RewardVideoADListener() {
        @Override
        public void onADLoad() {
            // raw response JSON kept inside the SDK's ad object
            JSONObject object = AdUtils.wrap(rewardVideoAd).findField("a").findField("a").findField("l").findField("I").cast(JSONObject.class);
            if (object != null) {
                applyResponse(object);
            }

            if (useDownloadConfirm)
                rewardVideoAd.setDownloadConfirmListener(DownloadConfirmHandler.instance);

            // waitVideoCached decides which callback announces the load, this one or
            // onVideoCached, so the load is announced once.
            if (!rewardParams.loadPolicy.waitVideoCached) {
                notifyLoaded(rewardVideoAd.getExpireTimestamp());
            }
        }

        @Override
        public void onVideoCached() {
            if (rewardParams.loadPolicy.waitVideoCached) {
                notifyLoaded(rewardVideoAd.getExpireTimestamp());
            }
        }

        @Override
        public void onADShow() {
        }

        @Override
        public void onADExpose() {
            listenerBridge.notifyShown();
        }

        @Override
        public void onReward(Map<String, Object> map) {
            // Read into a local once, so the null check and the call use the same listener.
            UniAdsExtensions.RewardVerifyListener listener = rewardCallback;
            if (listener != null) {
                // Always reports a verified reward; the fixed zero and empty arguments carry
                // nothing from the SDK's map.
                listener.onRewardVerify(true, 0, "", 0, "");
            }

            // The reward event is reported whether or not a listener is set.
            final AdUtils.EventBuilder event = createEvent("reward_verify");
            event.put("reward_verify", Boolean.TRUE);
            event.report();

            if (rewardParams.reportRewardVerify) {
                listenerBridge.notifyClicked(StringUtils.singletonMap("action", "reward_verify"));
            }
        }

        @Override
        public void onADClick() {
            if (rewardParams.reportVideoBarClick) {
                listenerBridge.notifyClicked(StringUtils.singletonMap("action", "click_video_bar"));
            }
        }

        @Override
        public void onVideoComplete() {
            if (rewardParams.reportVideoComplete) {
                listenerBridge.notifyClicked(StringUtils.singletonMap("action", "video_complete"));
            }
        }

        @Override
        public void onADClose() {
            listenerBridge.notifyDismissed();
            recycle();
        }

        @Override
        public void onError(AdError adError) {
            reportError(adError);
        }
    };

    public RewardVideoAd(AdsManager manager, UUID uuid, AdsConfig2 config, AdParams adParams, int instanceId, WaterfallAdsLoader.LoaderHandler handler, long timeout, boolean isFragment) {
        super(manager.application, uuid, config, adParams, instanceId, handler, timeout, isFragment);

        this.rewardParams = adParams.getRewardParams();

        if (this.rewardParams == null) {
            this.rewardParams = new RewardParams();
            Log.e("UniAds", "RewardParams is null, using default");
        }

        // The SDK receives the opposite of autoPlayMuted, so a muted setting of true passes false.
        rewardVideoAd = new RewardVideoAD(manager.application, adParams.placement.placementId, adListener, !this.rewardParams.videoSettings.autoPlayMuted);
        rewardVideoAd.loadAD();
    }

    @Override
    public UniAds.AdsType getAdsType() {
        return UniAds.AdsType.REWARD_VIDEO;
    }

    @Override
    public boolean isExpired() {
        final VideoAdValidity validity = rewardVideoAd.checkValidity();
        // Expired when the SDK reports the ad as overdue or already shown; any other validity
        // defers to the base class's check.
        return validity == VideoAdValidity.OVERDUE || validity == VideoAdValidity.SHOWED || super.isExpired();
    }

    @Override
    public AdUtils.EventBuilder fillEventParams(AdUtils.EventBuilder builder) {
        final String network = rewardVideoAd.getAdNetWorkName();
        if (!TextUtils.isEmpty(network))
            builder.put("gdt_ad_network_name", network);

        final String ecpmLevel = rewardVideoAd.getECPMLevel();
        if (!TextUtils.isEmpty(ecpmLevel))
            builder.put("gdt_ecpm_level", ecpmLevel);

        final int ecpm = rewardVideoAd.getECPM();
        // A negative ECPM is left out, while zero is kept.
        if (ecpm >= 0)
            builder.put("gdt_ecpm", ecpm);

        final int rewardAdType = rewardVideoAd.getRewardAdType();
        final String rewardType;
        // 0 maps to "video" and 1 to "page"; any other value, such as 3, gets a label built from
        // "unknown:" and the number.
        switch (rewardAdType) {
            case 0:
                rewardType = "video";
                break;
            case 1:
                rewardType = "page";
                break;
            default:
                rewardType = StringUtils.concatStringInt("unknown:", rewardAdType);
                break;
        }

        builder.put("gdt_reward_type", rewardType);

        super.fillEventParams(builder);
        return builder;
    }

    @Override
    public void updateFromRequest(AdsParams<? extends UniAds> adsParams) {
        // The value under "reward_verify" must be a RewardVerifyListener or null; any other type
        // throws ClassCastException.
        rewardCallback = (UniAdsExtensions.RewardVerifyListener) adsParams.values.get("reward_verify");
    }

    @Override
    public void show(Activity activity) {
        rewardVideoAd.showAD(activity);
    }

    @Override
    public void release() {
    }
}
