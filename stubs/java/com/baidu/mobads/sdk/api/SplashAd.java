/*
 * Stand-in for the closed Baidu ad SDK (com.baidu.mobads.sdk.api): a splash
 * ad. load fills it (an empty ad place id fails); show puts the ad view
 * into the container: shown on attach, the close mark dismisses it.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import standin.ads.AdPlaceholder;

public class SplashAd {
    public final Context context;
    public final String adPlaceId;
    public final RequestParameters parameters;
    public SplashInteractionListener listener;
    public String appSid;
    public boolean loaded;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.parameters = parameters;
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void load() {
        AdPlaceholder.post(() -> {
            if (listener == null) {
                return;
            }
            if (context == null || TextUtils.isEmpty(adPlaceId)) {
                listener.onAdFailed("invalid ad place id or context");
                return;
            }
            loaded = true;
            listener.onADLoaded();
        });
    }

    public void show(ViewGroup container) {
        if (!loaded || listener == null) {
            return;
        }
        container.addView(AdPlaceholder.view(container.getContext(),
                () -> listener.onAdPresent(),
                () -> listener.onAdClick(),
                () -> {
                    container.removeAllViews();
                    listener.onAdDismissed();
                }));
    }

    public void destroy() {
        listener = null;
    }
}
