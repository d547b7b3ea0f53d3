/*
 * Stand-in for the closed Klevin ad SDK (com.tencent.klevin): a splash ad. A load answers with one
 * plain ad, or fails for a position id of 0 or less or before init. show puts the ad view into the
 * container: shown on attach, a tap is a click, the close mark skips it.
 */
package com.tencent.klevin.ads.ad;

import android.view.ViewGroup;

import com.tencent.klevin.KlevinManager;

import standin.ads.AdPlaceholder;

public class SplashAd {
    public static final int ERROR_INVALID_POS = 2;
    public static final int ERROR_NOT_INITIALIZED = 3;

    public interface SplashAdLoadListener {
        void onAdLoaded(SplashAd ad);

        void onAdLoadError(int code, String message);
    }

    public interface SplashAdListener {
        void onAdShow();

        void onAdClick();

        void onAdSkip();

        void onAdClosed();

        void onAdError(int code, String message);
    }

    public final long posId;
    public SplashAdListener listener;

    SplashAd(long posId) {
        this.posId = posId;
    }

    public static void load(long posId, SplashAdLoadListener listener) {
        AdPlaceholder.post(() -> {
            if (!KlevinManager.isInitialized()) {
                listener.onAdLoadError(ERROR_NOT_INITIALIZED, "not initialized");
            } else if (posId <= 0) {
                listener.onAdLoadError(ERROR_INVALID_POS, "invalid posId");
            } else {
                listener.onAdLoaded(new SplashAd(posId));
            }
        });
    }

    public void setListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void show(ViewGroup container) {
        container.addView(AdPlaceholder.view(container.getContext(),
                () -> listener.onAdShow(),
                () -> listener.onAdClick(),
                () -> {
                    container.removeAllViews();
                    listener.onAdSkip();
                }));
    }
}
