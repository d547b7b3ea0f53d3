/*
 * Reacts to the end of an expand animation. Only for the last section, and only when the view
 * model's cancelled value is not TRUE, it asks the security check activity to finish after a
 * delay. The other three callbacks do nothing.
 */
package app.seccheck.ui;

import android.animation.Animator;

import com.quavomex.server.ctshelper.function.seccheck.PerSecCheckActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ExpandAnimatorListener implements Animator.AnimatorListener {
    public final boolean isLast;
    public final PerSecCheckActivity activity;

    public ExpandAnimatorListener(boolean isLast, PerSecCheckActivity perSecCheckActivity) {
        this.isLast = isLast;
        this.activity = perSecCheckActivity;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
        if (this.isLast) {
            PerSecCheckActivity perSecCheckActivity = this.activity;
            // Comparing with Boolean.TRUE treats a null cancelled value as not cancelled, so the
            // page still finishes.
            if (!Intrinsics.areEqual(perSecCheckActivity.getViewModel().getCancelled().getValue(), Boolean.TRUE)) {
                this.activity.finishWithDelay();
            }
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animation) {
    }
}
