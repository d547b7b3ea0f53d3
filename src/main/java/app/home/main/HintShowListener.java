/*
 * Drives both ends of the hint fade-in on a HomeStateShrinkFragment. At the start it sets the
 * text, drops alpha to 0 and makes the view visible. At the end it queues message 2 on the
 * fragment's handler one second later.
 */
package app.home.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

import common.ui.ViewExt;

import kotlin.jvm.internal.Intrinsics;

public final class HintShowListener extends AnimatorListenerAdapter {
    public final HomeStateShrinkFragment host;
    public final String text;

    public HintShowListener(HomeStateShrinkFragment host, String text) {
        this.host = host;
        this.text = text;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        HomeStateShrinkFragment fragment = this.host;
        if (fragment.isDetached()) {
            return;
        }
        // The 1000 ms delay keeps the hint on screen for about a second before the handler acts on
        // message 2. Nothing is queued if the fragment is detached.
        fragment.handler.sendEmptyMessageDelayed(2, 1000L);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        HomeStateShrinkFragment.bindingOf(this.host).tvProtectionHint.setText(this.text);
        // Alpha is reset before the view is shown, so it starts transparent instead of flashing at
        // full opacity before the animation raises it.
        HomeStateShrinkFragment.bindingOf(this.host).tvProtectionHint.setAlpha(0.0f);
        TextView tvProtectionHint = HomeStateShrinkFragment.bindingOf(this.host).tvProtectionHint;
        Intrinsics.checkNotNullExpressionValue(tvProtectionHint, "binding.tvProtectionHint");
        ViewExt.show(tvProtectionHint);
    }
}
