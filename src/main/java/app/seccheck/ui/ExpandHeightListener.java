/*
 * Applies each animated integer as the view's layout height, so the view grows frame by frame
 * while the expand animation runs.
 */
package app.seccheck.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class ExpandHeightListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public ExpandHeightListener(View view) {
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        View view = this.view;
        Object animatedValue = valueAnimator.getAnimatedValue();
        Integer num = null;
        // A value that is not an Integer is ignored, and the height stays as it was for that
        // frame.
        if (animatedValue instanceof Integer) {
            num = (Integer) animatedValue;
        }
        if (num != null) {
            int intValue = num.intValue();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = intValue;
            // Setting the params back requests a new layout; changing the height field alone would
            // not redraw the view.
            view.setLayoutParams(layoutParams);
        }
    }
}
