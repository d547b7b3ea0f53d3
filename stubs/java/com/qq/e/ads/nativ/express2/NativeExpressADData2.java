/*
 * Stand-in for the closed GDT ad SDK (com.qq.e, 4.390.1260): only the members the app calls.
 * One express ad (v2): render() puts the placeholder into its view; it is shown when on screen,
 * clicked when tapped, closed with its close mark.
 */
package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.compliance.DownloadConfirmListener;

import standin.ads.AdPlaceholder;

public class NativeExpressADData2 {
    private final FrameLayout adView;
    private final int widthDp;
    private final int heightDp;
    private AdEventListener eventListener;
    private DownloadConfirmListener confirmListener;

    NativeExpressADData2(Context context, int widthDp, int heightDp) {
        adView = new FrameLayout(context);
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public void setAdEventListener(AdEventListener listener) {
        eventListener = listener;
    }

    public void setMediaListener(MediaEventListener listener) {
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        confirmListener = listener;
    }

    public boolean isVideoAd() {
        return false;
    }

    public String getECPMLevel() {
        return "";
    }

    public View getAdView() {
        return adView;
    }

    public void render() {
        AdPlaceholder.post(() -> {
            if (eventListener == null) {
                return;
            }
            adView.removeAllViews();
            adView.addView(AdPlaceholder.view(adView.getContext(), () -> {
                if (eventListener != null) eventListener.onExposed();
            }, () -> {
                if (eventListener == null) return;
                eventListener.onClick();
                DownloadConfirmListener.askBeforeDownload(confirmListener, AdPlaceholder.activityOf(adView));
            }, () -> {
                if (eventListener != null) eventListener.onAdClosed();
            }), AdPlaceholder.sizeDp(adView.getContext(), widthDp, heightDp));
            eventListener.onRenderSuccess();
        });
    }

    public void destroy() {
        eventListener = null;
        adView.removeAllViews();
    }
}
