/*
 * Stand-in for the closed KS ad SDK (com.kwad.sdk.api): a feed ad. Its view counts as shown when
 * attached; a tap is a click, the close mark a dislike.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.ads.AdPlaceholder;

public class KsFeedAd {
    public interface AdInteractionListener {
        void onDislikeClicked();

        void onAdClicked();

        void onAdShow();
    }

    public AdInteractionListener listener;
    public boolean videoSoundEnable;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setVideoSoundEnable(boolean enable) {
        videoSoundEnable = enable;
    }

    public View getFeedView(Context context) {
        return AdPlaceholder.view(context, () -> listener.onAdShow(), () -> listener.onAdClicked(), () -> listener.onDislikeClicked());
    }
}
