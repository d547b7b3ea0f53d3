/*
 * Stand-in for the closed Sigmob ad SDK (com.sigmob.windad): interstitial load and show results
 * by placement; each callback does nothing unless overridden.
 */
package com.sigmob.windad.interstitial;

public interface WindInterstitialAdListener {
    default void onInterstitialAdLoadSuccess(String placementId) {
    }

    default void onInterstitialAdLoadError(int code, String message, String placementId) {
    }

    default void onInterstitialAdShown(String placementId) {
    }

    default void onInterstitialAdClicked(String placementId) {
    }

    default void onInterstitialAdClosed(String placementId) {
    }
}
