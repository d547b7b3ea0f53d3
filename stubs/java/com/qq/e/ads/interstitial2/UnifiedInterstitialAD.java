/*
 * Stand-in for the closed GDT ad SDK (com.qq.e, 4.390.1260): only the members the app calls.
 * An interstitial, shown as a popup or full screen: every placement id but an empty one is filled
 * with the stand-in's plain image ad (an empty one gets no ad, 5004); it stays valid for 30
 * minutes and can be shown once. Shown over the activity (full screen: in the SDK's activity), it
 * is exposed at once, clicked when tapped, closed with its close mark.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.e.ads.RewardVideoActivity;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

import standin.ads.AdPlaceholder;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private long expireTimestamp;
    private boolean shown;
    private Dialog dialog;
    private DownloadConfirmListener confirmListener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        confirmListener = listener;
    }

    public void loadAD() {
        AdPlaceholder.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(5004, "No ad for placement"));
                return;
            }
            expireTimestamp = SystemClock.elapsedRealtime() + AdPlaceholder.TTL_MILLIS;
            listener.onADReceive();
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show(final Activity activity) {
        shown = true;
        dialog = AdPlaceholder.showFullScreen(activity, this::onShown, () -> onClicked(activity), listener::onADClosed);
    }

    public void showFullScreenAD(final Activity activity) {
        shown = true;
        AdPlaceholder.showInActivity(activity, RewardVideoActivity.class, this::onShown, () -> onClicked(activity), listener::onADClosed);
    }

    private void onShown() {
        listener.onADOpened();
        listener.onADExposure();
    }

    private void onClicked(Activity activity) {
        listener.onADClicked();
        DownloadConfirmListener.askBeforeDownload(confirmListener, activity);
    }

    public boolean isValid() {
        return expireTimestamp > 0 && !shown && SystemClock.elapsedRealtime() < expireTimestamp;
    }

    public String getAdNetWorkName() {
        return "";
    }

    public int getAdPatternType() {
        return AdPatternType.NATIVE_2IMAGE_2TEXT;
    }

    public String getECPMLevel() {
        return "";
    }

    public int getECPM() {
        return -1;
    }

    public void close() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void destroy() {
        close();
    }
}
