/*
 * Wraps a no-argument Kotlin function as an Animator listener that invokes it when an animation
 * ends. The start, repeat and cancel callbacks only null-check the animator.
 */
package app.net.speed;

import android.animation.Animator;


import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class AnimatorEndListener implements Animator.AnimatorListener {
    public final Function0<?> endCallback;

    public AnimatorEndListener(Function0<?> endCallback) {
        this.endCallback = endCallback;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        this.endCallback.invoke();
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        // Nothing runs on cancel. Android's Animator.cancel() follows this with onAnimationEnd, so
        // a cancelled animation still fires the callback.
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }
}
