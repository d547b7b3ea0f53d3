/*
 * Stand-in for the closed GDT ad SDK (com.qq.e, 4.390.1260): only the members the app calls.
 * A reward video: every placement id but an empty one is filled (an empty one gets no ad,
 * 5004); the ad stays valid for 30 minutes and can be shown once. Its video has no length: shown
 * in the SDK's activity, it plays to the end at once and earns the reward; tapped it is clicked; its
 * close mark closes it.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.e.ads.RewardVideoActivity;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.HashMap;

import standin.ads.AdPlaceholder;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private long expireTimestamp;
    private boolean shown;
    private DownloadConfirmListener confirmListener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdPlaceholder.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onError(new AdError(5004, "No ad for placement"));
                return;
            }
            expireTimestamp = SystemClock.elapsedRealtime() + AdPlaceholder.TTL_MILLIS;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD(final Activity activity) {
        shown = true;
        AdPlaceholder.showInActivity(activity, RewardVideoActivity.class, () -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
        }, () -> {
            listener.onADClick();
            DownloadConfirmListener.askBeforeDownload(confirmListener, activity);
        }, listener::onADClose);
    }

    /**
     * On the elapsedRealtime clock.
     */
    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public VideoAdValidity checkValidity() {
        if (shown) {
            return VideoAdValidity.SHOWED;
        }
        return SystemClock.elapsedRealtime() >= expireTimestamp ? VideoAdValidity.OVERDUE : VideoAdValidity.VALID;
    }

    public String getAdNetWorkName() {
        return "";
    }

    public String getECPMLevel() {
        return "";
    }

    public int getECPM() {
        return -1;
    }

    /**
     * 0: a video ad.
     */
    public int getRewardAdType() {
        return 0;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        confirmListener = listener;
    }
}
