/*
 * Restarts a marquee text view's scroll from x 0 when run, but only if its flipper is currently
 * shown.
 */
package news.expansion.marquee;

import com.evvavex.wifi.dialog.news.marqueeview.MarqueeTextView;
import com.evvavex.wifi.dialog.news.marqueeview.MarqueeView;

import android.widget.ViewFlipper;

public final class MarqueeRestartRunnable implements Runnable {

    public final MarqueeView flipper;
    public final MarqueeTextView textView;

    public MarqueeRestartRunnable(MarqueeView flipper, MarqueeTextView textView) {
        this.flipper = flipper;
        this.textView = textView;
    }

    @Override
    public final void run() {
        ViewFlipper flipper = this.flipper;
        MarqueeTextView textView = this.textView;
        // isShown is false when the flipper or any ancestor is not visible or the view is
        // detached, so a hidden marquee is left alone.
        if (!flipper.isShown()) return;
        // All three fields are set before resumeScroll is called, so it runs against the rewound
        // state.
        textView.startX = 0;
        textView.paused = true;
        textView.firstRun = true;
        textView.resumeScroll();
    }
}
