package app.widget;

import android.view.View;

/**
 * Takes the clicks on the overlay, so nothing under it can be touched while it shows.
 */
public final class DecorOverlayClickListener implements View.OnClickListener {
    public final DecorOverlay overlay;

    public DecorOverlayClickListener(DecorOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onClick(View view) {
    }
}
