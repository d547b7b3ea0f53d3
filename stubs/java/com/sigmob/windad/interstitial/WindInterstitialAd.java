/*
 * Stand-in for the closed Sigmob ad SDK (com.sigmob.windad): the shared interstitial loader. A
 * load answers its listener with the placement; before the SDK started, or for an empty placement
 * id, with an error. A loaded placement shows once, full screen over the activity: a tap is a
 * click, the close mark closes it.
 */
package com.sigmob.windad.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import com.sigmob.windad.WindAds;

import standin.ads.AdPlaceholder;

import java.util.HashSet;
import java.util.Set;

public class WindInterstitialAd {
    public static final int ERROR_NOT_READY = 600100;
    private static final WindInterstitialAd SHARED = new WindInterstitialAd();

    public WindInterstitialAdListener listener;
    public final Set<String> ready = new HashSet<>();

    public static WindInterstitialAd sharedInstance() {
        return SHARED;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(Activity activity, WindInterstitialAdRequest request) {
        AdPlaceholder.post(() -> {
            if (!WindAds.sharedAds().isStarted() || TextUtils.isEmpty(request.placementId)) {
                listener.onInterstitialAdLoadError(ERROR_NOT_READY, "not started or no placement", request.placementId);
            } else {
                ready.add(request.placementId);
                listener.onInterstitialAdLoadSuccess(request.placementId);
            }
        });
    }

    public void show(Activity activity, WindInterstitialAdRequest request) {
        String id = request.placementId;
        if (!ready.remove(id)) {
            return;
        }
        AdPlaceholder.showFullScreen(activity, () -> listener.onInterstitialAdShown(id),
                () -> listener.onInterstitialAdClicked(id), () -> listener.onInterstitialAdClosed(id));
    }
}
