/*
 * Stand-in for the closed KS ad SDK (com.kwad.sdk.api): an interstitial. Shown over the activity;
 * a tap is a click, the close mark closes it.
 */
package com.kwad.sdk.api;

import android.app.Activity;

import standin.ads.AdPlaceholder;

public class KsInterstitialAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }

    public AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        AdPlaceholder.showFullScreen(activity, () -> listener.onAdShow(), () -> listener.onAdClicked(), () -> listener.onAdClosed());
    }
}
