/*
 * Stand-in for the closed Sigmob ad SDK (com.sigmob.windad): reward video load results by
 * placement; each callback does nothing unless overridden.
 */
package com.sigmob.windad.rewardedVideo;

public interface WindRewardedVideoAdListener {
    default void onVideoAdLoadSuccess(String placementId) {
    }

    default void onVideoAdLoadError(int code, String message, String placementId) {
    }
}
