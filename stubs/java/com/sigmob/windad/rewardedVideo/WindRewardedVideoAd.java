/*
 * Stand-in for the closed Sigmob ad SDK (com.sigmob.windad): the shared reward video loader. A
 * load answers its listener with the placement; before the SDK started, or for an empty placement
 * id, with an error. A loaded placement shows once, full screen over the activity: its (still)
 * video plays to the end at once, a tap is a click, the close mark closes it with the reward.
 */
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.text.TextUtils;

import com.sigmob.windad.WindAds;

import standin.ads.AdPlaceholder;

import java.util.HashSet;
import java.util.Set;

public class WindRewardedVideoAd {
    public static final int ERROR_NOT_READY = 600100;
    private static final WindRewardedVideoAd SHARED = new WindRewardedVideoAd();

    public WindRewardedVideoAdListener listener;
    public final Set<String> ready = new HashSet<>();

    public static WindRewardedVideoAd sharedInstance() {
        return SHARED;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(Activity activity, WindRewardAdRequest request) {
        AdPlaceholder.post(() -> {
            if (!WindAds.sharedAds().isStarted() || TextUtils.isEmpty(request.placementId)) {
                listener.onVideoAdLoadError(ERROR_NOT_READY, "not started or no placement", request.placementId);
            } else {
                ready.add(request.placementId);
                listener.onVideoAdLoadSuccess(request.placementId);
            }
        });
    }

    public void show(Activity activity, WindRewardAdRequest request) {
        String id = request.placementId;
        if (!ready.remove(id)) {
            return;
        }
        AdPlaceholder.showFullScreen(activity, () -> {
            listener.onVideoAdPlayStart(id);
            listener.onVideoAdPlayEnd(id);
        }, () -> listener.onVideoAdClicked(id), () -> listener.onVideoAdClosed(true, id));
    }
}
