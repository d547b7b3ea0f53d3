/*
 * Receives each MotionEvent dispatched to the implementing listener.
 */
package app.home.main;

import android.view.MotionEvent;

public interface TouchEventListener {
    void dispatchTouchEvent(MotionEvent event);
}
