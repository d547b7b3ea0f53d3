/*
 * Stand-in for the closed KS ad SDK (com.kwad.sdk.api): a draw (full-height video) ad. Its view
 * counts as shown and starts playing when attached; a tap is a click.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.ads.AdPlaceholder;

public class KsDrawAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    public AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        return AdPlaceholder.view(context, () -> {
            listener.onAdShow();
            listener.onVideoPlayStart();
        }, () -> listener.onAdClicked(), null);
    }
}
