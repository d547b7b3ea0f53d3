/*
 * Stand-in for the closed KS ad SDK (com.kwad.sdk.api): a splash ad. Its view starts the show when
 * attached; a tap is a click, the close mark skips it.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.ads.AdPlaceholder;

public class KsSplashScreenAd {
    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowEnd();

        void onAdShowError(int code, String message);

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogCancel();
    }

    public boolean isAdEnable() {
        return true;
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        return AdPlaceholder.view(context, listener::onAdShowStart, listener::onAdClicked, listener::onSkippedAd);
    }
}
