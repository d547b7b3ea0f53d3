/*
 * Stand-in for the closed TT (Pangle) ad SDK (com.bytedance.sdk.openadsdk, 3.8.0.6): only the
 * members the app calls.
 * What the stand-in's ads share: each offers an app (interaction type download). A tap starts
 * its download, which has nothing to fetch: the download listener hears it start and finish.
 */
package com.bytedance.sdk.openadsdk;

import standin.ads.AdPlaceholder;

abstract class StandInAd {
    static final String APP_NAME = "Stand-in app";
    static final String FILE_NAME = "standin-app.apk";

    private TTAppDownloadListener downloadListener;
    private boolean downloaded;

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_DOWNLOAD;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
        if (listener != null) {
            listener.onIdle();
        }
    }

    void startDownload() {
        final TTAppDownloadListener listener = downloadListener;
        if (listener == null || downloaded) {
            return;
        }
        downloaded = true;
        listener.onDownloadActive(0, 0, FILE_NAME, APP_NAME);
        AdPlaceholder.post(() -> listener.onDownloadFinished(0, FILE_NAME, APP_NAME));
    }
}
