/*
 * Handles three message codes for a HomeStateExpansionFragment. 12 refreshes the label with the
 * total protection time and asks the fragment to schedule the next refresh. 22 runs a 300 ms
 * animator that ends by hiding the hint. 32 replays animationA and posts itself again 5 seconds
 * later. Any other code is ignored.
 */
package app.home.main;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class ProtectionMessageHandler implements Handler.Callback {

    public final HomeStateExpansionFragment host;

    @Override
    public final boolean handleMessage(Message msg) {
        Intrinsics.checkNotNullParameter(this.host, "this$0");
        Intrinsics.checkNotNullParameter(msg, "msg");
        int what = msg.what;

        if (what != 12) {
            if (what != 22) {
                if (what == 32) {
                    this.host.getBinding().animationA.playAnimation();
                    // Pending 32 messages are removed before the repost, so at most one stays
                    // queued and an extra 32 cannot start a second 5-second loop.
                    this.host.handler.removeMessages(32);
                    this.host.handler.sendEmptyMessageDelayed(32, 5000L);
                }
            } else {
                ValueAnimator animator = ObjectAnimator.ofFloat(new float[]{0.0f, 1.0f});
                animator.setDuration(300L);
                animator.addUpdateListener(new AlphaUpdateListener(this.host));
                animator.addListener(new ProtectionHintFadeOutListener(this.host));
                animator.start();
            }
        } else {
            TextView textView = this.host.getBinding().labelB;
            ProtectionTimeUtil protectionTimeUtil = ProtectionTimeUtil.INSTANCE;
            // The label is the fixed prefix followed by the total time as HH:mm:ss. Example:
            // 3723000 ms shows 01:02:03.
            textView.setText(Intrinsics.stringPlus("已防护", protectionTimeUtil.formatTime(protectionTimeUtil.getTotalProtectionTime())));
            this.host.scheduleRefresh();
        }
        return false;
    }

    public ProtectionMessageHandler(HomeStateExpansionFragment host) {
        this.host = host;
    }
}
