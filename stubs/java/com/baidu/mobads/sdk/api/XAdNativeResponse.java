/*
 * Stand-in for the closed Baidu ad SDK (com.baidu.mobads.sdk.api): the plain feed ad it serves
 * (image material, no video).
 */
package com.baidu.mobads.sdk.api;

import android.view.View;

public class XAdNativeResponse implements NativeResponse {
    public AdInteractionListener interactionListener;
    public AdDislikeListener dislikeListener;
    public boolean exposed;

    @Override
    public MaterialType getMaterialType() {
        return MaterialType.NORMAL;
    }

    @Override
    public void registerViewForInteraction(View container, AdInteractionListener listener) {
        interactionListener = listener;
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!exposed && interactionListener != null) {
                    exposed = true;
                    interactionListener.onADExposed();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    @Override
    public void setAdDislikeListener(AdDislikeListener listener) {
        dislikeListener = listener;
    }

    @Override
    public void handleClick(View view, boolean fromUser) {
        if (interactionListener != null) {
            interactionListener.onAdClick();
        }
    }
}
