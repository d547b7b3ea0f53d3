/*
 * Stand-in for the closed Sigmob ad SDK (com.sigmob.windad): reward video load and playback
 * results by placement; each callback does nothing unless overridden.
 */
package com.sigmob.windad.rewardedVideo;

public interface WindRewardedVideoAdListener {
    default void onVideoAdLoadSuccess(String placementId) {
    }

    default void onVideoAdLoadError(int code, String message, String placementId) {
    }

    default void onVideoAdPlayStart(String placementId) {
    }

    default void onVideoAdPlayEnd(String placementId) {
    }

    default void onVideoAdClicked(String placementId) {
    }

    /**
     * rewarded: the video was watched to its end.
     */
    default void onVideoAdClosed(boolean rewarded, String placementId) {
    }
}
