/*
 * Stand-in for the closed Baidu ad SDK (com.baidu.mobads.sdk.api): loads the content feed of one
 * placement page by page. A page of a channel holds pageSize items (10 when unset), titled by
 * channel and position; an empty placement id fails the load.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import standin.ads.AdPlaceholder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NativeCPUManager {
    public static final int ERROR_INVALID_PLACE = 1001;

    public interface CPUAdListener {
        void onAdError(String message, int code);

        void onAdLoaded(List<IBasicCPUData> items);

        void onAdStatusChanged(String status);

        void onDisLikeAdClick(int reason, String description);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    /**
     * A served item; counts its impressions and clicks.
     */
    public static class Item implements IBasicCPUData {
        public final int channelId;
        public final int position;
        public int impressions;
        public int clicks;

        public Item(int channelId, int position) {
            this.channelId = channelId;
            this.position = position;
        }

        @Override
        public String getTitle() {
            return String.format(Locale.ROOT, "Channel %d · %d", channelId, position);
        }

        @Override
        public void handleClick(View view) {
            clicks++;
        }

        @Override
        public void onImpression(View view) {
            impressions++;
        }
    }

    public final Context context;
    public final String placementId;
    public final CPUAdListener listener;
    public CpuLpFontSize lpFontSize = CpuLpFontSize.REGULAR;
    public int pageSize;
    public CPUAdRequest request;
    public int timeoutMillis;

    public NativeCPUManager(Context context, String placementId, CPUAdListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLpFontSize(CpuLpFontSize size) {
        lpFontSize = size;
    }

    public void setPageSize(int size) {
        pageSize = size;
    }

    public void setRequestParameter(CPUAdRequest request) {
        this.request = request;
    }

    public void setRequestTimeoutMillis(int millis) {
        timeoutMillis = millis;
    }

    /**
     * Loads page pageIndex (from 1) of the channel.
     */
    public void loadAd(int pageIndex, int channelId, boolean withAds) {
        AdPlaceholder.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onAdError("invalid placement id", ERROR_INVALID_PLACE);
                return;
            }
            int size = pageSize > 0 ? pageSize : 10;
            List<IBasicCPUData> items = new ArrayList<>();
            for (int i = 1; i <= size; i++) {
                items.add(new Item(channelId, (pageIndex - 1) * size + i));
            }
            listener.onAdLoaded(items);
        });
    }
}
