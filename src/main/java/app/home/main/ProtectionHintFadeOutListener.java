/*
 * Hides the protection hint text of a HomeStateExpansionFragment when the fade-out animation it
 * listens to ends.
 */
package app.home.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

import common.ui.ViewExt;

import kotlin.jvm.internal.Intrinsics;

public final class ProtectionHintFadeOutListener extends AnimatorListenerAdapter {
    public final HomeStateExpansionFragment host;

    public ProtectionHintFadeOutListener(HomeStateExpansionFragment host) {
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        HomeStateExpansionFragment fragment = this.host;
        // A detached fragment is skipped, so the binding is not touched after detachment and the
        // hint view is left as it is.
        if (fragment.isDetached()) {
            return;
        }
        TextView tvProtectionHint = HomeStateExpansionFragment.bindingOf(fragment).tvProtectionHint;
        Intrinsics.checkNotNullExpressionValue(tvProtectionHint, "binding.tvProtectionHint");
        ViewExt.hide(tvProtectionHint);
    }
}
