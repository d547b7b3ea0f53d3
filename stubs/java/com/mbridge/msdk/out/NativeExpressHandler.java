/*
 * Stand-in for the closed Mintegral ad SDK (com.mbridge.msdk): loads a native express ad of one
 * unit. A load answers with one plain ad, or fails before init or for an empty unit id. Its view
 * counts as shown when attached; a tap is a click, the close mark closes it.
 */
package com.mbridge.msdk.out;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mbridge.msdk.MBridgeSDK;

import standin.ads.AdPlaceholder;

public class NativeExpressHandler {
    public interface Listener {
        void onLoadSuccess();

        void onLoadFailed(String message);

        void onShown();

        void onClicked();

        void onClosed();
    }

    public final Context context;
    public final String unitId;
    public final int width;
    public Listener listener;
    public View adView;

    public NativeExpressHandler(Context context, String unitId, int width) {
        this.context = context;
        this.unitId = unitId;
        this.width = width;
    }

    public void load(Listener listener) {
        this.listener = listener;
        AdPlaceholder.post(() -> {
            if (!MBridgeSDK.isInitialized() || TextUtils.isEmpty(unitId)) {
                listener.onLoadFailed("not initialized or no unit id");
                return;
            }
            adView = AdPlaceholder.view(context, () -> this.listener.onShown(), () -> this.listener.onClicked(), () -> this.listener.onClosed());
            listener.onLoadSuccess();
        });
    }

    public View getAdView() {
        return adView;
    }
}
