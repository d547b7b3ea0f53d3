/*
 * Handles HomeStateShrinkFragment's timed messages on its handler. One message rewrites the
 * protection-time label, one fades the protection hint out over 300 ms, and one replays the header
 * animation in a self-renewing 5-second loop. Returning false lets the Handler's own handleMessage
 * run after this callback.
 */
package app.home.main;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class HomeMessageHandler implements Handler.Callback {
    public final HomeStateShrinkFragment owner;

    @Override
    public final boolean handleMessage(Message msg) {
        HomeStateShrinkFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(msg, "msg");
        // 1: refresh protection time, 2: fade out the first label, 3: replay the animation every 5 s
        int what = msg.what;
        if (what != 1) {
            if (what != 2) {
                if (what == 3) {
                    owner.getBinding().mAnimation.playAnimation();
                    // Pending copies are removed before re-posting, so an extra message 3 sent
                    // elsewhere cannot start a second loop.
                    owner.handler.removeMessages(3);
                    owner.handler.sendEmptyMessageDelayed(3, 5000L);
                }
            } else {
                // Runs from 0 to 1 over 300 ms. FadeOutListener maps the fraction to alpha 1 minus
                // the fraction, and HintFadeOutListener hears the animator's start and end.
                ValueAnimator animator = ObjectAnimator.ofFloat(new float[]{0.0f, 1.0f});
                animator.setDuration(300L);
                animator.addUpdateListener(new FadeOutListener(owner));
                animator.addListener(new HintFadeOutListener(owner));
                animator.start();
            }
        } else {
            TextView view = owner.getBinding().mLabelSecond;
            ProtectionTimeUtil util = ProtectionTimeUtil.INSTANCE;
            // Puts a fixed prefix before the formatted total protection time from
            // ProtectionTimeUtil.
            view.setText(Intrinsics.stringPlus("已防护", util.formatTime(util.getTotalProtectionTime())));
            // Asks the fragment to schedule the next refresh, so message 1 keeps the label
            // current.
            owner.scheduleRefresh();
        }
        return false;
    }

    public HomeMessageHandler(HomeStateShrinkFragment owner) {
        this.owner = owner;
    }
}
