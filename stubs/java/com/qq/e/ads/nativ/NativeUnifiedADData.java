/*
 * Stand-in for the closed GDT ad SDK (com.qq.e, 4.390.1260): only the members the app calls.
 * One self-rendered native ad: a plain image ad (pattern 1) whose picture is the stand-in's "Ad"
 * image and which offers an app. Bound to the app's views, it is shown when its container is on
 * screen and clicked when one of the given views is tapped; a tap asks the download-confirm
 * listener, if one is set. It has no video.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.constants.AdPatternType;

import java.util.Collections;
import java.util.List;

import standin.ads.AdPlaceholder;

public class NativeUnifiedADData {
    private final String imageUrl = AdPlaceholder.imageUrl();
    private NativeADEventListener eventListener;
    private DownloadConfirmListener confirmListener;

    public String getTitle() {
        return "Stand-in ad";
    }

    public String getDesc() {
        return "A placeholder ad";
    }

    public String getIconUrl() {
        return imageUrl;
    }

    public String getImgUrl() {
        return imageUrl;
    }

    public List<String> getImgList() {
        return Collections.singletonList(imageUrl);
    }

    public int getPictureWidth() {
        return 160;
    }

    public int getPictureHeight() {
        return 90;
    }

    public int getAdPatternType() {
        return AdPatternType.NATIVE_2IMAGE_2TEXT;
    }

    public String getECPMLevel() {
        return "";
    }

    public boolean isAppAd() {
        return true;
    }

    public String getCTAText() {
        return "";
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        confirmListener = listener;
    }

    public void setVideoMute(boolean mute) {
    }

    public void bindAdToView(Context context, final NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews, List<View> customClickViews) {
        bindCTAViews(clickViews);
        bindCTAViews(customClickViews);
        AdPlaceholder.whenFirstAttached(container, this::exposed);
    }

    public void bindCTAViews(List<View> views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            view.setOnClickListener(v -> {
                if (eventListener == null) return;
                eventListener.onADClicked();
                DownloadConfirmListener.askBeforeDownload(confirmListener, AdPlaceholder.activityOf(v));
            });
        }
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
    }

    public void preloadVideo(final VideoPreloadListener listener) {
        AdPlaceholder.post(listener::onVideoCached);
    }

    public void startVideo() {
    }

    public void destroy() {
        eventListener = null;
    }

    private void exposed() {
        if (eventListener != null) {
            eventListener.onADExposed();
        }
    }
}
