/*
 * Text view drawn with a faux bold. Before each draw it switches its paint to fill and stroke with
 * a stroke width of 1, so glyph outlines are thickened without a bold typeface.
 */
package com.zennora.ls.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

public final class LsMediaBoldTextView extends AppCompatTextView {
  public LsMediaBoldTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    Intrinsics.checkNotNullParameter(context, "context");
  }

  @Override
  public void onDraw(Canvas canvas) {
    TextPaint paint = getPaint();

    // Set on every draw, so the thicker stroke applies to each frame the view draws.
    paint.setStrokeWidth(1.0F);
    paint.setStyle(Paint.Style.FILL_AND_STROKE);

    super.onDraw(canvas);
  }
}
