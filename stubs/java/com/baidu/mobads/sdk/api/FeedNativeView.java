/*
 * Stand-in for the closed Baidu ad SDK (com.baidu.mobads.sdk.api): the view of a feed ad. It shows
 * the plain ad; a tap runs the view's click listener, the close mark the ad's dislike listener
 * (unless the style turns dislike off).
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

import standin.ads.AdPlaceholder;

public class FeedNativeView extends FrameLayout {
    public XAdNativeResponse response;
    public StyleParams style;

    public FeedNativeView(Context context) {
        super(context);
    }

    public void setAdData(XAdNativeResponse response) {
        this.response = response;
        removeAllViews();
        addView(AdPlaceholder.view(getContext(), () -> {
        }, this::performClick, () -> {
            if ((style == null || style.useDislike) && response.dislikeListener != null) {
                response.dislikeListener.onDislikeClick();
            }
        }));
    }

    public void changeViewLayoutParams(StyleParams style) {
        this.style = style;
    }
}
