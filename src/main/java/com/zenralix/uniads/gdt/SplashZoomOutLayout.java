package com.zenralix.uniads.gdt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a zoomed-out splash over the content. It can be dragged; let go, it settles at the
 * nearer side, margin pixels from the edge.
 */
public class SplashZoomOutLayout extends FrameLayout {
    public final int margin;
    public float touchX, touchY;

    public SplashZoomOutLayout(Context context, int margin) {
        super(context);
        this.margin = margin;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchX = event.getRawX() - getX();
            touchY = event.getRawY() - getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getRawX() - getX();
                touchY = event.getRawY() - getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                setX(event.getRawX() - touchX);
                setY(event.getRawY() - touchY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                View parent = (View) getParent();
                if (parent != null) {
                    boolean left = getX() + getWidth() / 2f < parent.getWidth() / 2f;
                    animate().x(left ? margin : parent.getWidth() - margin - getWidth()).start();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
