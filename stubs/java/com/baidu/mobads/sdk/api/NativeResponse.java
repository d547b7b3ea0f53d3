/*
 * Stand-in for the closed Baidu ad SDK (com.baidu.mobads.sdk.api): a loaded feed ad, its material
 * type and the callbacks of its view.
 */
package com.baidu.mobads.sdk.api;

import android.view.View;

public interface NativeResponse {
    enum MaterialType {
        NORMAL,
        VIDEO,
        HTML
    }

    interface AdInteractionListener {
        void onADExposed();

        void onAdClick();

        void onADExposureFailed(int reason);

        void onAdUnionClick();

        void onADStatusChanged();
    }

    interface AdDislikeListener {
        void onDislikeClick();
    }

    MaterialType getMaterialType();

    /**
     * The container counts as exposed when first attached to a window.
     */
    void registerViewForInteraction(View container, AdInteractionListener listener);

    void setAdDislikeListener(AdDislikeListener listener);

    void handleClick(View view, boolean fromUser);
}
