package com.evvavex.wifi.dialog.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evvavex.wifi.dialog.R;

/**
 * Binding of view_floating_news_collapse_layout: the headline ticker of the collapsed news popup.
 */
public class ViewFloatingNewsCollapseLayoutBinding extends FloatingBinding {
    private static final SparseIntArray sViewsWithIds = slots(R.id.view);

    @NonNull
    public final com.evvavex.wifi.dialog.news.marqueeview.MarqueeView<CharSequence> view;

    public ViewFloatingNewsCollapseLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    @SuppressWarnings("unchecked")
    private ViewFloatingNewsCollapseLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, bindings);
        this.view = (com.evvavex.wifi.dialog.news.marqueeview.MarqueeView<CharSequence>) bindings[1];
        invalidateAll();
    }
}
