package app.widget;

import android.view.View;

/**
 * Holds the one overlay view that a screen lays over its whole window while it loads.
 */
public final class DecorOverlay {
    public View view;
}
