/*
 * Stand-in for the closed KS ad SDK (com.kwad.sdk.api): an entry into the content pages. Its view
 * is a plain "Content" row; a tap is a feed click at position 0.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class KsEntryElement {
    public static final int ENTRY_VIEW_TYPE = 1;

    public interface OnFeedClickListener {
        void handleFeedClick(int entranceType, int position, View view);
    }

    public boolean slideAutoOpen;

    public int getEntryViewType() {
        return ENTRY_VIEW_TYPE;
    }

    public void setEnableSlideAutoOpen(boolean enable) {
        slideAutoOpen = enable;
    }

    public View getEntryView(Context context, OnFeedClickListener listener) {
        TextView view = new TextView(context);
        view.setText("Content");
        view.setGravity(Gravity.CENTER);
        view.setMinHeight((int) (64 * context.getResources().getDisplayMetrics().density));
        view.setOnClickListener(v -> listener.handleFeedClick(ENTRY_VIEW_TYPE, 0, v));
        return view;
    }
}
