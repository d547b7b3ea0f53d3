/*
 * Listens to the flipper's in-animation. Each time an animation ends, it advances the marquee to
 * the next message, wrapping to the first, and starts that text scrolling. The dirty flag on
 * MarqueeView is shared between start and end to cancel overlapping starts.
 */
package news.expansion.marquee;

import com.evvavex.wifi.dialog.news.marqueeview.MarqueeTextView;
import com.evvavex.wifi.dialog.news.marqueeview.MarqueeView;

import android.annotation.SuppressLint;
import android.view.animation.Animation;

public class MarqueeAnimationListener implements Animation.AnimationListener {
    public final MarqueeView view;

    public MarqueeAnimationListener(MarqueeView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // If dirty is still set because the previous animation never reached its end, this
        // animation is cancelled. The flag stays set until onAnimationEnd clears it.
        if (this.view.dirty) animation.cancel();
        this.view.dirty = true;
    }

    @SuppressLint("LogNotTimber")
    @Override
    public void onAnimationEnd(Animation animation) {
        MarqueeView view1 = this.view;
        view1.index = view1.index + 1;
        // Wraps the index: with three messages, index 2 becomes 3 and resets to 0.
        if (this.view.index >= this.view.messages.size()) this.view.index = 0;

        MarqueeView view = this.view;
        MarqueeTextView nextView = view.prepareNextView(view.messages.get(view.index));
        // The prepared view is added only when it has no parent, because adding a view that
        // already has a parent throws.
        if (nextView.getParent() == null) this.view.addView(nextView);

        nextView.setViewListener(null);

        nextView.startMarquee();
        this.view.dirty = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
