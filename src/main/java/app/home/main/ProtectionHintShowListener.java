/*
 * Drives both ends of the hint fade-in on a HomeStateExpansionFragment. At the start it sets the
 * text, drops alpha to 0 and shows the view. At the end it queues message 22 on the fragment's
 * handler one second later.
 */
package app.home.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

import common.ui.ViewExt;

import kotlin.jvm.internal.Intrinsics;

public final class ProtectionHintShowListener extends AnimatorListenerAdapter {
    public final HomeStateExpansionFragment host;
    public final String text;

    public ProtectionHintShowListener(HomeStateExpansionFragment host, String text) {
        this.host = host;
        this.text = text;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        HomeStateExpansionFragment fragment = this.host;
        if (fragment.isDetached()) {
            return;
        }
        // In ProtectionMessageHandler, what 22 starts a 300 ms animator whose end listener is
        // ProtectionHintFadeOutListener. The one-second delay is how long the hint stays fully
        // visible first. Nothing is queued if the fragment is detached.
        fragment.handler.sendEmptyMessageDelayed(22, 1000L);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        HomeStateExpansionFragment.bindingOf(this.host).tvProtectionHint.setText(this.text);
        // Alpha is reset before the view is shown, so the hint starts transparent instead of
        // appearing at full opacity.
        HomeStateExpansionFragment.bindingOf(this.host).tvProtectionHint.setAlpha(0.0f);
        TextView tvProtectionHint = HomeStateExpansionFragment.bindingOf(this.host).tvProtectionHint;
        Intrinsics.checkNotNullExpressionValue(tvProtectionHint, "binding.tvProtectionHint");
        ViewExt.show(tvProtectionHint);
    }
}
