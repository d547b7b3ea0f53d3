/*
 * Stand-in for the closed GDT ad SDK (com.qq.e, 4.390.1260): only the members the app calls.
 * A banner view: every placement id but an empty one is filled with the stand-in's plain ad (an
 * empty one gets no ad, 5004). It is shown when on screen, clicked when tapped, closed with its
 * close mark; the same ad stays, so refreshing changes nothing.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import standin.ads.AdPlaceholder;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private UnifiedBannerADListener listener;
    private DownloadConfirmListener confirmListener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        confirmListener = listener;
    }

    public void loadAD() {
        AdPlaceholder.post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(5004, "No ad for placement"));
                return;
            }
            removeAllViews();
            addView(AdPlaceholder.view(getContext(), () -> {
                if (listener != null) listener.onADExposure();
            }, () -> {
                if (listener == null) return;
                listener.onADClicked();
                DownloadConfirmListener.askBeforeDownload(confirmListener, AdPlaceholder.activityOf(this));
            }, () -> {
                if (listener != null) listener.onADClosed();
            }));
            listener.onADReceive();
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
