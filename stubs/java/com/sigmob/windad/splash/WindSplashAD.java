/*
 * Stand-in for the closed Sigmob ad SDK (com.sigmob.windad): a splash ad. loadAd answers with one
 * plain ad; before the SDK started, or for an empty placement id, it fails. show puts the ad view
 * into the container: shown on attach, a tap is a click, the close mark closes it.
 */
package com.sigmob.windad.splash;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.sigmob.windad.WindAds;

import standin.ads.AdPlaceholder;

public class WindSplashAD {
    public static final int ERROR_NOT_READY = 600100;

    public interface Listener {
        void onSplashAdLoaded(String placementId);

        void onSplashAdLoadFailed(int code, String message, String placementId);

        void onSplashAdShown(String placementId);

        void onSplashAdClicked(String placementId);

        void onSplashAdClosed(String placementId);
    }

    public final WindSplashAdRequest request;
    public Listener listener;
    public boolean loaded;

    public WindSplashAD(WindSplashAdRequest request, Listener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        AdPlaceholder.post(() -> {
            if (listener == null) {
                return;
            }
            if (!WindAds.sharedAds().isStarted() || TextUtils.isEmpty(request.placementId)) {
                listener.onSplashAdLoadFailed(ERROR_NOT_READY, "not started or no placement", request.placementId);
                return;
            }
            loaded = true;
            listener.onSplashAdLoaded(request.placementId);
        });
    }

    public void show(ViewGroup container) {
        if (!loaded || listener == null) {
            return;
        }
        String id = request.placementId;
        container.addView(AdPlaceholder.view(container.getContext(),
                () -> listener.onSplashAdShown(id),
                () -> listener.onSplashAdClicked(id),
                () -> {
                    container.removeAllViews();
                    listener.onSplashAdClosed(id);
                }));
    }

    public void destroy() {
        listener = null;
    }
}
