package ads.provider.sigmob;

import android.app.Activity;
import android.os.SystemClock;

import com.sigmob.windad.interstitial.WindInterstitialAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.UniAdsExtensions;

import ads.ActivityAds;
import ads.AdsLifecycleListener;
import ads.base.AdBase;
import ads.base.AdsListenerHolder;
import ads.core.request.AdsParams;

/**
 * A Sigmob reward video or full-screen (interstitial) ad of one placement, loaded through the
 * SDK's shared loader. The provider passes the SDK's callbacks for its placement on to it.
 */
public class SigmobVideoAds extends AdBase implements ActivityAds {
    public final SigmobProvider provider;
    public final UniAds.AdsType adsType;
    public final long loadStartTime;
    public final long loadEndTime = System.currentTimeMillis();
    public final long expireTime;
    public final AdsListenerHolder listenerHolder = new AdsListenerHolder(this);
    public UniAdsExtensions.RewardVerifyListener rewardVerifyListener;

    public SigmobVideoAds(SigmobProvider provider, UniAds.AdsType adsType, SigmobProvider.PendingRequest request) {
        super(provider.adsManager.application, request.adsParams.getUuid(), request.adsParams.getPage(), request.adParams);
        this.provider = provider;
        this.adsType = adsType;
        this.loadStartTime = request.startTime;
        this.expireTime = SystemClock.elapsedRealtime() + provider.adsManager.getTimeoutMillis(UniAds.AdsProvider.SIGMOB, adsType);
    }

    @Override
    public UniAds.AdsType getAdsType() {
        return adsType;
    }

    @Override
    public UniAds.AdsProvider getAdsProvider() {
        return UniAds.AdsProvider.SIGMOB;
    }

    @Override
    public long getLoadStartTime() {
        return loadStartTime;
    }

    @Override
    public long getLoadEndTime() {
        return loadEndTime;
    }

    @Override
    public long getExpireTime() {
        return expireTime;
    }

    @Override
    public void setLifecycleListener(AdsLifecycleListener listener) {
        if (!recycled) {
            listenerHolder.listener = listener;
        }
    }

    @Override
    public void updateFromRequest(AdsParams<? extends UniAds> params) {
        rewardVerifyListener = (UniAdsExtensions.RewardVerifyListener) params.values.get("reward_verify");
    }

    @Override
    public void show(Activity activity) {
        if (adsType == UniAds.AdsType.REWARD_VIDEO) {
            provider.rewardedVideoAd.show(activity, new WindRewardAdRequest(getSlotId(), null, null));
        } else {
            provider.interstitialAd.show(activity, new WindInterstitialAdRequest(getSlotId(), null, null));
        }
    }

    /**
     * A reward video watched to its end earns the reward, reported before the close.
     */
    public void onClosed(boolean rewarded) {
        if (rewarded && adsType == UniAds.AdsType.REWARD_VIDEO) {
            if (rewardVerifyListener != null) {
                rewardVerifyListener.onRewardVerify(true, 0, "", 0, "");
            }
            createEvent("reward_verify").put("reward_verify", Boolean.TRUE).report();
        }
        listenerHolder.notifyDismissed();
    }

    /**
     * An unused ad frees its placement, so the placement can load again.
     */
    @Override
    public void release() {
        listenerHolder.listener = null;
        provider.loadedRewardAds.remove(getSlotId(), this);
        provider.loadedInterstitialAds.remove(getSlotId(), this);
    }
}
