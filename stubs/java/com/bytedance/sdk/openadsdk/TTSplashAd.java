/*
 * Stand-in for the closed TT (Pangle) ad SDK (com.bytedance.sdk.openadsdk, 3.8.0.6): only the
 * members the app calls.
 * A splash ad whose view is the placeholder: shown when on screen, clicked when tapped (which
 * starts its app download), skipped with its close mark, over when its 5 seconds have passed.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.ads.AdPlaceholder;

public class TTSplashAd extends StandInAd {
    public static final long SHOW_MILLIS = 5000L;

    private final View splashView;
    private AdInteractionListener listener;
    private boolean ended;

    TTSplashAd(Context context) {
        splashView = AdPlaceholder.view(context, () -> {
            if (listener != null) listener.onAdShow(getSplashView(), getInteractionType());
            AdPlaceholder.MAIN.postDelayed(() -> end(false), SHOW_MILLIS);
        }, () -> {
            if (listener != null) listener.onAdClicked(getSplashView(), getInteractionType());
            startDownload();
        }, () -> end(true));
    }

    private void end(boolean skipped) {
        if (ended || listener == null) {
            return;
        }
        ended = true;
        if (skipped) {
            listener.onAdSkip();
        } else {
            listener.onAdTimeOver();
        }
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
