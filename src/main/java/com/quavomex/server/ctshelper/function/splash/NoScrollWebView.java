package com.quavomex.server.ctshelper.function.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

public class NoScrollWebView extends WebView {
    public NoScrollWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Measure with the largest AT_MOST height so the view grows to its full content instead of scrolling.
    @Override
    public void onMeasure(int i, int i2) {
        // Only the height spec is replaced; the width spec passes through unchanged.
        super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
    }
}
