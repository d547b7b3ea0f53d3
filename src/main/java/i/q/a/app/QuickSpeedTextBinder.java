package i.q.a.app;

import android.view.View;
import android.widget.TextView;


import app.lib.config.ViewAction;

/**
 * Sets the text of the bound view. The view must be a TextView, or the cast throws.
 */
public final class QuickSpeedTextBinder implements ViewAction {
    @Override // app.lib.config.ViewAction
    public void apply(View view) {
        ((TextView) view).setText("立即加速");
    }
}
