/*
 * Stand-in for the closed GDT ad SDK (com.qq.e, 4.390.1260): only the members the app calls.
 * An express reward video: the same ad as the stand-in's RewardVideoAD, reported to this
 * format's listener.
 */
package com.qq.e.ads.rewardvideo2;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.Map;

public class ExpressRewardVideoAD {
    private final RewardVideoAD ad;

    public ExpressRewardVideoAD(Context context, String posId, final ExpressRewardVideoAdListener listener) {
        ad = new RewardVideoAD(context, posId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                listener.onAdLoaded();
            }

            @Override
            public void onVideoCached() {
                listener.onVideoCached();
            }

            @Override
            public void onADShow() {
                listener.onShow();
            }

            @Override
            public void onADExpose() {
                listener.onExpose();
            }

            @Override
            public void onReward(Map<String, Object> extras) {
                listener.onReward(extras);
            }

            @Override
            public void onADClick() {
                listener.onClick();
            }

            @Override
            public void onVideoComplete() {
                listener.onVideoComplete();
            }

            @Override
            public void onADClose() {
                listener.onClose();
            }

            @Override
            public void onError(AdError error) {
                listener.onError(error);
            }
        }, true);
    }

    public void setVolumeOn(boolean volumeOn) {
    }

    public void loadAD() {
        ad.loadAD();
    }

    public void showAD(Activity activity) {
        ad.showAD(activity);
    }

    public long getExpireTimestamp() {
        return ad.getExpireTimestamp();
    }

    public VideoAdValidity checkValidity() {
        return ad.checkValidity();
    }

    public String getECPMLevel() {
        return ad.getECPMLevel();
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        ad.setDownloadConfirmListener(listener);
    }

    public void destroy() {
    }
}
