/*
 * Drives the fade-in of HomeStateShrinkFragment's protection hint from a ValueAnimator's progress.
 */
package app.home.main;

import android.animation.ValueAnimator;

import app.databinding2.HomeBottomBaseBinding;
import app.ui.base2.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fades tvProtectionHint in. The alpha equals the animated fraction, so 0.25 gives 0.25. Null animators
 * are ignored.
 */
public final class FadeInListener implements ValueAnimator.AnimatorUpdateListener {
    public final HomeStateShrinkFragment owner;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        BaseFragment owner = this.owner;
        // owner is fixed at construction, so this check only fails if the listener was built with
        // a null fragment.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        if (animator != null) {
            // The fraction is used rather than the animated value, so the fade follows the run's
            // progress whatever values the animator was built with.
            float animatedFraction = animator.getAnimatedFraction();
            ((HomeBottomBaseBinding) owner.getBinding()).tvProtectionHint.setAlpha(animatedFraction);
        }
    }

    public FadeInListener(HomeStateShrinkFragment owner) {
        this.owner = owner;
    }
}
