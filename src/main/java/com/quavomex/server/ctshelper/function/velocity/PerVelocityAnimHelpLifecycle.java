/*
 * Keeps up to two animators that drive a Lottie view and cancels them when the lifecycle owner is
 * destroyed. ProgressUpdateListener turns integer animator values into Lottie progress by dividing
 * by 100, so an animator running from 0 to 100 plays the animation from start to end.
 * cancelAnimators detaches all listeners before cancelling.
 */
package com.quavomex.server.ctshelper.function.velocity;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.airbnb.lottie.LottieAnimationView;

import app.ui.base.LifecycleAware;

import app.log.AppLog;

public final class PerVelocityAnimHelpLifecycle implements LifecycleAware {

    public Animator firstAnimator;

    public Animator secondAnimator;

    public static final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        public final LottieAnimationView lottie;

        public ProgressUpdateListener(LottieAnimationView lottieAnimationView) {
            this.lottie = lottieAnimationView;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            if (valueAnimator != null) {
                Object animatedValue = valueAnimator.getAnimatedValue();
                // The animator must produce Integer values, as from ValueAnimator.ofInt; float
                // values throw ClassCastException. For example, a value of 45 gives progress 0.45.
                float progress = ((float) ((Integer) animatedValue).intValue()) / 100.0f;
                this.lottie.setProgress(progress);
                AppLog.log("PerVelocityViewModel::设置动画进度::" + progress);
            }
        }
    }

    public final void cancelAnimators() {
        Animator animator = this.firstAnimator;
        if (animator != null) {
            // Listeners are removed first, so cancel() fires no end or cancel callbacks that could
            // restart work.
            animator.removeAllListeners();
            animator.cancel();
        }
        // Nulling the fields makes repeated calls no-ops and releases the animators.
        this.firstAnimator = null;
        Animator animator2 = this.secondAnimator;
        if (animator2 != null) {
            animator2.removeAllListeners();
            animator2.cancel();
        }
        this.secondAnimator = null;
    }

    @Override
    public void onLifecycleDestroy() {
        // Runs the interface's default handling before cancelling the animators.
        LifecycleAware.super.onLifecycleDestroy();
        cancelAnimators();
    }
}
