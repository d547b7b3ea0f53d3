/*
 * On each frame, sets the alpha of the hint text in a HomeStateExpansionFragment to the animator's
 * current fraction, so the text fades from 0 to 1 as the animation runs.
 */
package app.home.main;

import android.animation.ValueAnimator;

import kotlin.jvm.internal.Intrinsics;

public final class ProtectionAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final HomeStateExpansionFragment host;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        HomeStateExpansionFragment fragment = this.host;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (animator != null) {
            // The animated fraction is used rather than the animated value, so alpha stays in 0..1
            // whatever range the animator's values cover.
            float animatedValue = animator.getAnimatedFraction();
            fragment.getBinding().tvProtectionHint.setAlpha(animatedValue);
        }
    }

    public ProtectionAlphaUpdater(HomeStateExpansionFragment host) {
        this.host = host;
    }
}
