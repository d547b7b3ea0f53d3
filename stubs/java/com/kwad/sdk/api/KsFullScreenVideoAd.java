/*
 * Stand-in for the closed KS ad SDK (com.kwad.sdk.api): a full-screen video. Shown in the SDK's
 * activity, its (still) video plays to the end at once; a tap is a click, the close mark dismisses
 * the page.
 */
package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.api.proxy.app.KsVideoActivity;

import standin.ads.AdPlaceholder;

public class KsFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();

        void onAdClicked();
    }

    public FullScreenVideoAdInteractionListener listener;

    public boolean isAdEnable() {
        return true;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        AdPlaceholder.showInActivity(activity, KsVideoActivity.class, () -> {
            listener.onVideoPlayStart();
            listener.onVideoPlayEnd();
        }, () -> listener.onAdClicked(), () -> listener.onPageDismiss());
    }
}
