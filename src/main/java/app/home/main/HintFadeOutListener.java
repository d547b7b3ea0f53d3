/*
 * Hides the protection hint text of a HomeStateShrinkFragment once the fade-out animation it
 * listens to has ended.
 */
package app.home.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

import common.ui.ViewExt;

import kotlin.jvm.internal.Intrinsics;

public final class HintFadeOutListener extends AnimatorListenerAdapter {
    public final HomeStateShrinkFragment host;

    public HintFadeOutListener(HomeStateShrinkFragment host) {
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        HomeStateShrinkFragment fragment = this.host;
        // A detached fragment is left alone, so the hint view is not touched once the fragment has
        // been detached.
        if (fragment.isDetached()) {
            return;
        }
        TextView tvProtectionHint = HomeStateShrinkFragment.bindingOf(fragment).tvProtectionHint;
        Intrinsics.checkNotNullExpressionValue(tvProtectionHint, "binding.tvProtectionHint");
        ViewExt.hide(tvProtectionHint);
    }
}
