/*
 * Stand-in for the closed TT (Pangle) ad SDK (com.bytedance.sdk.openadsdk, 3.8.0.6): only the
 * members the app calls.
 * A self-rendered native ad: title, description, the stand-in's "Ad" picture as icon and image,
 * offering an app. Registered on the app's views, it is shown when its container is on screen and
 * clicked when one of the given views is tapped (which starts its app download).
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import standin.ads.AdPlaceholder;

public class TTNativeAd extends StandInAd {
    private final TTImage image = new TTImage(160, 90, AdPlaceholder.imageUrl());

    public String getTitle() {
        return "Stand-in ad";
    }

    public String getDescription() {
        return "A placeholder ad";
    }

    public TTImage getIcon() {
        return image;
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(image);
    }

    public Bitmap getAdLogo() {
        return AdPlaceholder.bitmap(32, 16);
    }

    public TTAdDislike getDislikeDialog(Activity activity) {
        return new TTAdDislike(activity);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> imageViews, List<View> clickViews,
                                           List<View> creativeViews, View dislikeView, final AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                listener.onAdClicked(v, this);
                startDownload();
            });
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> {
                listener.onAdCreativeClick(v, this);
                startDownload();
            });
        }
        AdPlaceholder.whenFirstAttached(container, () -> listener.onAdShow(this));
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
