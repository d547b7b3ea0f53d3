/*
 * Starts the text view's horizontal scroller from its current startX over the given distance and
 * duration, then marks the view as not paused.
 */
package news.expansion.marquee;

import com.evvavex.wifi.dialog.news.marqueeview.MarqueeTextView;

public final class MarqueeScrollRunnable implements Runnable {

    public final MarqueeTextView view;
    public final int distance;
    public final int duration;

    public MarqueeScrollRunnable(MarqueeTextView view, int distance, int duration) {
        this.view = view;
        this.distance = distance;
        this.duration = duration;
    }

    @Override
    public final void run() {
        MarqueeTextView textView = this.view;
        int distance = this.distance;
        int duration = this.duration;
        // Only x moves: dy is 0, and distance is a delta added to startX rather than an end
        // position. invalidate schedules a redraw of the view.
        textView.scroller.startScroll(textView.startX, 0, distance, 0, duration);
        textView.invalidate();
        textView.paused = false;
    }
}
