/*
 * Resets a MarqueeView to its first message. When there is more than one message, it also installs
 * the in and out animations and starts flipping. The in-animation then gets a
 * MarqueeAnimationListener, which moves to the next message after each flip.
 */
package news.expansion.marquee;

import com.evvavex.wifi.dialog.news.marqueeview.MarqueeView;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class MarqueeStartRunnable implements Runnable {
    public final MarqueeView view;
    public final int inAnimRes;
    public final int outAnimRes;

    public MarqueeStartRunnable(MarqueeView view, int inAnimRes, int outAnimRes) {
        this.view = view;
        this.inAnimRes = inAnimRes;
        this.outAnimRes = outAnimRes;
    }

    @Override
    public void run() {
        MarqueeView v = this.view;
        final int in = this.inAnimRes;
        final int out = this.outAnimRes;

        // Existing children and any running animation are removed first, so running this again
        // rebuilds the marquee from scratch.
        v.removeAllViews();
        v.clearAnimation();

        // Null or empty messages throw, and by then the view has already been cleared.
        if (v.messages == null || v.messages.isEmpty())
            throw new RuntimeException("The messages cannot be empty!");

        v.index = 0;
        v.addView(v.prepareNextView(v.messages.get(0)));

        // A single message gets no animations and no flipping. animDuration replaces each
        // animation's own duration only when hasAnimDuration is set.
        if (v.messages.size() > 1) {
            Animation inAnim = AnimationUtils.loadAnimation(v.getContext(), in);
            if (v.hasAnimDuration) inAnim.setDuration(v.animDuration);
            v.setInAnimation(inAnim);
            Animation outAnim = AnimationUtils.loadAnimation(v.getContext(), out);
            if (v.hasAnimDuration) outAnim.setDuration(v.animDuration);
            v.setOutAnimation(outAnim);
            v.startFlipping();
        }

        // The listener is attached only when an in-animation exists, which after the branch above
        // holds whenever there are two or more messages.
        if (v.getInAnimation() != null)
            v.getInAnimation().setAnimationListener(new MarqueeAnimationListener(v));
    }
}
