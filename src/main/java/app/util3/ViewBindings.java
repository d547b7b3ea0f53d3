/*
 * Data binding adapters for views. One turns on touch feedback when its flag is true. The other
 * builds a fresh GradientDrawable background from an optional fill color and a corner radius.
 */
package app.util3;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;

import androidx.databinding.BindingAdapter;

import common.ui.ViewExt;

import kotlin.jvm.internal.Intrinsics;

public final class ViewBindings {
    @BindingAdapter({"openTouchFeed"})
    public static final void bindOpenTouchFeed(View view, boolean z) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A false value does nothing, so it does not undo feedback turned on earlier.
        if (z) {
            ViewExt.openTouchFeed(view);
        }
    }

    @BindingAdapter({"cusShapeSolidColorInt", "cusShapeRadii"})
    public static final void bindCusShape(View view, Integer num, float f) {
        Intrinsics.checkNotNullParameter(view, "view");
        GradientDrawable gradientDrawable = new GradientDrawable();
        Context context = view.getContext();
        // A null color leaves the drawable's fill unset.
        if (num != null) {
            gradientDrawable.setColor(num.intValue());
        }
        // The radius is read in sp and converted to pixels with the display metrics, so it scales
        // with the font setting. Zero or a negative radius keeps square corners.
        if (f > 0.0f) {
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Intrinsics.checkNotNullParameter(context, "context");
            gradientDrawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, f, context.getResources().getDisplayMetrics()));
        }
        // Replaces whatever background the view had before.
        view.setBackground(gradientDrawable);
    }
}
