/*
 * Stand-in for the closed TT (Pangle) ad SDK (com.bytedance.sdk.openadsdk, 3.8.0.6): only the
 * members the app calls.
 * A full-screen video with no length: shown in the SDK's activity, it plays to the end at once;
 * tapped, its bar is clicked (which starts its app download); its close mark closes it.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.activity.VideoActivity;

import standin.ads.AdPlaceholder;

public class TTFullScreenVideoAd extends StandInAd {
    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * 5: a video ad.
     */
    public int getFullVideoAdType() {
        return 5;
    }

    public void showFullScreenVideoAd(Activity activity) {
        final FullScreenVideoAdInteractionListener l = listener;
        AdPlaceholder.showInActivity(activity, VideoActivity.class, () -> {
            l.onAdShow();
            l.onVideoComplete();
        }, () -> {
            l.onAdVideoBarClick();
            startDownload();
        }, l::onAdClose);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
