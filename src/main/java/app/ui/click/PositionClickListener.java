/*
 * Binds a fixed position to a click handler. Each click passes the view, together with the
 * position captured at construction, to the callback, so one callback can serve many list items.
 */
package app.ui.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final PositionClickCallback callback;
    public final int position;

    public interface PositionClickCallback {
        void onPositionClick(int i, View view);
    }

    public PositionClickListener(PositionClickCallback positionClickCallback, int i) {
        this.callback = positionClickCallback;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.callback.onPositionClick(this.position, view);
    }
}
