/*
 * Stand-in for the closed KS ad SDK (com.kwad.sdk.api): a reward video. Shown in the SDK's activity,
 * its (still) video plays to the end at once, which earns the reward; a tap is a click,
 * the close mark dismisses the page.
 */
package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.api.proxy.app.KsVideoActivity;

import standin.ads.AdPlaceholder;

public class KsRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();

        void onAdClicked();
    }

    public RewardAdInteractionListener listener;

    public boolean isAdEnable() {
        return true;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        AdPlaceholder.showInActivity(activity, KsVideoActivity.class, () -> {
            listener.onVideoPlayStart();
            listener.onVideoPlayEnd();
            listener.onRewardVerify();
        }, () -> listener.onAdClicked(), () -> listener.onPageDismiss());
    }
}
