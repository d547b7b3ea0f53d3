/*
 * A text view that draws its text heavier by stroking each glyph's outline as well as filling it.
 */
package com.quavomex.server.ctshelper.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

public final class PerMediumBoldTextView extends AppCompatTextView {
    public PerMediumBoldTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");

    }

    @Override
    public void onDraw(Canvas canvas) {

        // The paint is reset on every draw before super.onDraw, so all text this view renders uses
        // the 1-pixel FILL_AND_STROKE style, which thickens every glyph.
        TextPaint paint = this.getPaint();
        paint.setStrokeWidth(1f);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        super.onDraw(canvas);
    }
}
