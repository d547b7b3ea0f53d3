/*
 * Stand-in for the closed GDT ad SDK (com.qq.e, 4.390.1260): only the members the app calls.
 * The SDK asks this listener before it downloads the app a tapped ad offers; the stand-in's
 * download has nothing to fetch, so a confirmation ends it.
 */
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack);

    /**
     * What the stand-in's ads do when tapped: ask the listener, if the app set one.
     */
    static void askBeforeDownload(DownloadConfirmListener listener, Activity activity) {
        if (listener != null) {
            listener.onDownloadConfirm(activity, 1, "", () -> {
            });
        }
    }
}
