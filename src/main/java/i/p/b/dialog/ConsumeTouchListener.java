package i.p.b.dialog;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps a touch on the view it is set on: the view handles it itself (so its click still runs) and
 * the touch goes no further.
 */
public final class ConsumeTouchListener implements View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        view.onTouchEvent(event);
        return true;
    }
}
