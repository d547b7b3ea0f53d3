/*
 * Stand-in for the closed Baidu ad SDK (com.baidu.mobads.sdk.api): loads feed ads of one ad place.
 * A load answers with one plain ad; an empty ad place id or a missing context fails it.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;

import standin.ads.AdPlaceholder;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    public static final int ERROR_INVALID_PLACE = 1001;

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> responses);

        void onNativeFail(int code, String message);

        void onVideoDownloadSuccess();

        void onLpClosed();

        void onVideoDownloadFailed();

        void onNoAd(int code, String message);
    }

    public final Context context;
    public final String adPlaceId;
    public String appSid;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        AdPlaceholder.post(() -> {
            if (context == null || TextUtils.isEmpty(adPlaceId)) {
                listener.onNativeFail(ERROR_INVALID_PLACE, "invalid ad place id or context");
            } else {
                listener.onNativeLoad(Collections.singletonList(new XAdNativeResponse()));
            }
        });
    }
}
