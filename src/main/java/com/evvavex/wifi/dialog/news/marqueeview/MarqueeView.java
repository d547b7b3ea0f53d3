/*
 * A ViewFlipper that cycles text items, reading interval, animation duration, text style, font,
 * gravity and direction from XML attributes in its constructor. prepareNextView reuses or creates
 * the MarqueeTextView in the slot after the displayed one and fills it from a CharSequence or
 * MarqueeTextSource item. It tags that view with index, which getPosition reads back; index is not
 * advanced in this class. After each flip, unless the view is paused, showNext checks whether the
 * new text needs scrolling. If it does, showNext stops flipping, starts the scroll and posts a
 * MarqueeRestartRunnable.
 */
package com.evvavex.wifi.dialog.news.marqueeview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.AnimRes;
import androidx.core.content.res.ResourcesCompat;

import com.evvavex.wifi.dialog.R;

import news.expansion.marquee.MarqueeRestartRunnable;
import news.expansion.marquee.MarqueeListenerAdapter;
import news.expansion.marquee.MarqueeTextSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字列表循环滚动 View
 */
public class MarqueeView<T> extends ViewFlipper {

    /**
     * 轮播的时间间隔，默认 3S
     */
    public int interval = 3000;

    /**
     * 滚动动画周期
     */
    public boolean hasAnimDuration = false;
    /**
     * This also sets the delay in showNext, which is half this value; for example, 1000 gives 500
     * ms.
     */
    public int animDuration = 1000;

    /**
     * 文字大小
     */
    public int textSize = 14;

    /**
     * 文字颜色
     */
    public int textColor = Color.BLACK;

    /**
     * 文字字体
     */
    public Typeface typeface;

    /**
     * 是否单行
     */
    public boolean singleLine = false;

    /**
     * 对齐方式
     */
    public int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

    /**
     * 进出场动画的方向
     */
    public int direction = 0;

    @AnimRes
    public int inAnim = R.anim.anim_bottom_in;
    @AnimRes
    public int outAnim = R.anim.anim_top_out;

    /**
     * When true, showNext still flips to the next view but skips the scroll check.
     */
    public boolean paused = false;

    /**
     * 消息列表
     */
    public List<T> messages = new ArrayList<>();

    public boolean dirty = false;

    /**
     * 索引记录位置
     */
    public int index;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle, 0, 0);

        interval = typedArray.getInteger(R.styleable.MarqueeViewStyle_mvInterval, interval);

        // This records whether the XML set a duration, separately from the value, which falls back
        // to 1000.
        hasAnimDuration = typedArray.hasValue(R.styleable.MarqueeViewStyle_mvAnimDuration);
        animDuration = typedArray.getInteger(R.styleable.MarqueeViewStyle_mvAnimDuration, animDuration);

        singleLine = typedArray.getBoolean(R.styleable.MarqueeViewStyle_mvSingleLine, singleLine);

        if (typedArray.hasValue(R.styleable.MarqueeViewStyle_mvTextSize)) {
            // getDimension returns pixels, and the next line converts them back to sp for
            // setTextSize. For example, 42 px at scaledDensity 3.0 gives 14.0 plus 0.5, which
            // truncates to 14.
            textSize = (int) typedArray.getDimension(R.styleable.MarqueeViewStyle_mvTextSize, textSize);
            textSize = (int) ((textSize / context.getResources().getDisplayMetrics().scaledDensity) + 0.5f);
        }

        textColor = typedArray.getColor(R.styleable.MarqueeViewStyle_mvTextColor, textColor);

        final int fontId = typedArray.getResourceId(R.styleable.MarqueeViewStyle_mvFont, 0);
        if (fontId != 0) {
            typeface = ResourcesCompat.getFont(context, fontId);
        }

        // Only 0, 1 and 2 map to left, center and right; any other value keeps the left,
        // vertically centered default.
        switch (typedArray.getInt(R.styleable.MarqueeViewStyle_mvGravity, 0)) {
            case 0:
                gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case 1:
                gravity = Gravity.CENTER;
                break;
            case 2:
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
            default:
                break;
        }

        // Unknown direction values leave the bottom-in and top-out defaults in place.
        if (typedArray.hasValue(R.styleable.MarqueeViewStyle_mvDirection)) {
            direction = typedArray.getInt(R.styleable.MarqueeViewStyle_mvDirection, direction);
            switch (direction) {
                case 0:
                    inAnim = R.anim.anim_bottom_in;
                    outAnim = R.anim.anim_top_out;
                    break;
                case 1:
                    inAnim = R.anim.anim_top_in;
                    outAnim = R.anim.anim_bottom_out;
                    break;
                case 2:
                    inAnim = R.anim.anim_right_in;
                    outAnim = R.anim.anim_left_out;
                    break;
                case 3:
                    inAnim = R.anim.anim_left_in;
                    outAnim = R.anim.anim_right_out;
                    break;
                default:
                    break;
            }
        } else {
            inAnim = R.anim.anim_bottom_in;
            outAnim = R.anim.anim_top_out;
        }

        typedArray.recycle();

        // The interval is applied once here, so later changes to the interval field do not change
        // the flip timing.
        this.setFlipInterval(interval);
    }

    public final MarqueeTextView prepareNextView(T t) {
        // Slots wrap modulo 3; for example, displayed child 2 gives slot 0. An empty slot yields
        // null, and the newly created view is not added to the flipper here.
        MarqueeTextView marqueeTextView = (MarqueeTextView) getChildAt((getDisplayedChild() + 1) % 3);
        if (marqueeTextView == null) {
            marqueeTextView = new MarqueeTextView(getContext());

            marqueeTextView.setGravity(gravity | Gravity.CENTER_VERTICAL);
            marqueeTextView.setTextColor(textColor);
            marqueeTextView.setTextSize(textSize);
            marqueeTextView.setIncludeFontPadding(true);
            marqueeTextView.setSingleLine(singleLine);
            if (singleLine) {
                marqueeTextView.setMaxLines(1);
            }
            if (typeface != null) {
                marqueeTextView.setTypeface(typeface);
            }
        }

        // Items that are neither CharSequence nor MarqueeTextSource show empty text.
        CharSequence text = "";
        if (t instanceof CharSequence) {
            text = (CharSequence) t;
        } else if (t instanceof MarqueeTextSource) {
            text = ((MarqueeTextSource) t).getText();
        }
        marqueeTextView.setText(text);
        marqueeTextView.setTag(index);
        return marqueeTextView;
    }

    public List<T> getMessages() {
        return messages;
    }

    /**
     * 获取当前展示的 View 的索引
     *
     * @return 索引
     */
    public int getPosition() {
        // This unboxes the Integer tag that prepareNextView stored on the view.
        return (int) getCurrentView().getTag();
    }

    @Override
    public void onDetachedFromWindow() {
        // If the parent's detach throws IllegalArgumentException, the exception is swallowed and
        // flipping is stopped instead.
        try {
            super.onDetachedFromWindow();
        } catch (IllegalArgumentException e) {
            stopFlipping();
        }
    }

    public void setMessages(List<T> messages) {
        this.messages = messages;
    }


    public void setTypeface(final Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    @SuppressLint("LogNotTimber")
    public void showNext() {
        // The flip happens first, so the displayed child read below is the newly shown view.
        super.showNext();
        Log.d("MarqueeView", "showNext() called");
        if (paused) {
            return;
        }
        View currentView = getChildAt(getDisplayedChild());
        if (currentView instanceof MarqueeTextView && ((MarqueeTextView) currentView).needsScroll()) {
            // Auto-flipping is halted so the next timed flip does not cut off the scroll.
            stopFlipping();
            MarqueeTextView textView = (MarqueeTextView) currentView;
            textView.startScroll();
            textView.setViewListener(new MarqueeListenerAdapter(this));
            postDelayed(new MarqueeRestartRunnable(MarqueeView.this, textView), animDuration / 2L);
        }
    }
}
