/*
 * Stand-in for the closed GDT ad SDK (com.qq.e, 4.390.1260): only the members the app calls.
 * A splash ad: fetchAdOnly() fills every placement id but an empty one (an empty one gets no ad,
 * 5004); the ad stays valid for 30 minutes. showAd() puts the placeholder into the container: it
 * is presented and exposed when on screen, clicked when tapped, and dismissed by its close mark
 * (skip) or when its 5 seconds are over; then, when the listener supports zoom-out, it is told to
 * zoom out instead, and the close mark dismisses it later.
 */
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import standin.ads.AdPlaceholder;

public class SplashAD {
    public static final long SHOW_MILLIS = 5000L;

    private final Context context;
    private final String posId;
    private final SplashADZoomOutListener listener;
    private DownloadConfirmListener confirmListener;
    private boolean dismissed;

    public SplashAD(Context context, String posId, SplashADZoomOutListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public SplashAD(Context context, String posId, SplashADZoomOutListener listener, int fetchDelay) {
        this(context, posId, listener);
    }

    public void fetchAdOnly() {
        AdPlaceholder.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(5004, "No ad for placement"));
                return;
            }
            listener.onADLoaded(SystemClock.elapsedRealtime() + AdPlaceholder.TTL_MILLIS);
        });
    }

    public void showAd(final ViewGroup container) {
        container.addView(AdPlaceholder.view(context, () -> {
            listener.onADPresent();
            listener.onADExposure();
            AdPlaceholder.MAIN.postDelayed(this::timeUp, SHOW_MILLIS);
        }, () -> {
            listener.onADClicked();
            DownloadConfirmListener.askBeforeDownload(confirmListener, AdPlaceholder.activityOf(container));
        }, this::dismiss), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void timeUp() {
        if (!dismissed && listener.isSupportZoomOut()) {
            listener.onZoomOut();
        } else {
            dismiss();
        }
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onADDismissed();
        }
    }

    public String getAdNetWorkName() {
        return "";
    }

    public String getECPMLevel() {
        return "";
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        confirmListener = listener;
    }
}
