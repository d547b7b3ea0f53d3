package app.home.main;

import android.animation.ValueAnimator;

import app.databinding2.BottomBarBinding;
import app.ui.base2.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fades tvProtectionHint out as the animation runs. The alpha is 1 minus the fraction, so a fraction of 0.25
 * gives 0.75. Null animators are ignored.
 */
public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final HomeStateExpansionFragment owner;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        BaseFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        if (animator != null) {
            float animatedFraction = animator.getAnimatedFraction();
            ((BottomBarBinding) owner.getBinding()).tvProtectionHint.setAlpha(1.0F - animatedFraction);
        }
    }

    public AlphaUpdateListener(HomeStateExpansionFragment owner) {
        this.owner = owner;
    }
}
