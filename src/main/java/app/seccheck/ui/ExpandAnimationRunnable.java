/*
 * Grows a view from zero height to the height it has when the runnable runs, over 500 ms.
 * ExpandHeightListener writes each animated value into the view's layout height.
 * ExpandAnimatorListener acts when the animation ends and uses isLast to tell whether this view
 * was the final section.
 */
package app.seccheck.ui;

import android.animation.ValueAnimator;
import android.view.View;

import com.quavomex.server.ctshelper.function.seccheck.PerSecCheckActivity;

public final class ExpandAnimationRunnable implements Runnable {
    public final View view;
    public final boolean isLast;
    public final PerSecCheckActivity activity;

    public ExpandAnimationRunnable(View view, boolean isLast, PerSecCheckActivity perSecCheckActivity) {
        this.view = view;
        this.isLast = isLast;
        this.activity = perSecCheckActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view = this.view;
        boolean isLast = this.isLast;
        PerSecCheckActivity perSecCheckActivity = this.activity;
        // getHeight is read at run time, so the view must already be laid out; an unmeasured view
        // gives 0 and nothing grows.
        ValueAnimator animator = ValueAnimator.ofInt(0, view.getHeight());
        animator.addUpdateListener(new ExpandHeightListener(view));
        animator.addListener(new ExpandAnimatorListener(isLast, perSecCheckActivity));
        animator.setDuration(500);
        animator.start();
    }
}
