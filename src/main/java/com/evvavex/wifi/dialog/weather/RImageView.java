package com.evvavex.wifi.dialog.weather;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.evvavex.wifi.dialog.R;

/**
 * An image view with rounded corners (attribute riv_radius).
 */
public class RImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final float radius;

    public RImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RImageView);
        radius = typedArray.getDimension(R.styleable.RImageView_riv_radius, 0f);
        typedArray.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius > 0f) {
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
    }
}
