package com.evvavex.wifi.dialog.news.marqueeview;

import android.content.Context;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatTextView;

import news.expansion.marquee.MarqueeScrollRunnable;

/**
 * One line of the MarqueeView: text longer than the view scrolls through once, at a steady speed,
 * after a pause on its start; its listener is told when the scroll has ended.
 */
public class MarqueeTextView extends AppCompatTextView {
    /** Pixels a second the text scrolls at. */
    private static final int SPEED = 60;
    private static final long FIRST_PAUSE_MILLIS = 1000L;

    /**
     * Told when a scroll has reached the end of the text. By default the flipper holding the view
     * flips on again.
     */
    public interface OnMarqueeListener {
        default void onMarqueeFinished(MarqueeTextView view) {
            if (view.getParent() instanceof ViewFlipper) {
                ((ViewFlipper) view.getParent()).startFlipping();
            }
        }
    }

    public final Scroller scroller;
    /** Where the next scroll starts, in pixels from the text's start. */
    public int startX;
    public boolean paused = true;
    public boolean firstRun = true;
    private OnMarqueeListener listener;

    public MarqueeTextView(Context context) {
        super(context);
        scroller = new Scroller(context, new LinearInterpolator());
        setHorizontallyScrolling(true);
    }

    public void setViewListener(OnMarqueeListener listener) {
        this.listener = listener;
    }

    private int textWidth() {
        return (int) getPaint().measureText(getText().toString());
    }

    public boolean needsScroll() {
        return textWidth() > getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /** Starts a scroll when the text is too long for the view. */
    public void startMarquee() {
        if (needsScroll()) {
            startScroll();
        }
    }

    /** Scrolls from the start of the text. */
    public void startScroll() {
        startX = 0;
        paused = true;
        firstRun = true;
        resumeScroll();
    }

    /** Scrolls on from startX to the end of the text; the first run waits on the text's start. */
    public void resumeScroll() {
        if (!paused) {
            return;
        }
        int distance = textWidth() - (getWidth() - getPaddingLeft() - getPaddingRight()) - startX;
        if (distance <= 0) {
            return;
        }
        scrollTo(startX, 0);
        postDelayed(new MarqueeScrollRunnable(this, distance, distance * 1000 / SPEED), firstRun ? FIRST_PAUSE_MILLIS : 0L);
        firstRun = false;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        } else if (!paused && scroller.isFinished()) {
            paused = true;
            startX = scroller.getCurrX();
            if (listener != null) {
                listener.onMarqueeFinished(this);
            }
        }
    }
}
