package com.evvavex.wifi.dialog.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evvavex.wifi.dialog.R;

/**
 * Binding of item_floating_news_expansion_normal_layout: a news item with at most one picture.
 */
public class ItemFloatingNewsExpansionNormalLayoutBinding extends FloatingBinding {
    private static final SparseIntArray sViewsWithIds = slots(R.id.tv_title, R.id.tv_read, R.id.tv_time, R.id.iv_news_pic);

    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvRead;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final com.evvavex.wifi.dialog.weather.RImageView ivNewsPic;

    public ItemFloatingNewsExpansionNormalLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemFloatingNewsExpansionNormalLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, bindings);
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.tvRead = (android.widget.TextView) bindings[2];
        this.tvTime = (android.widget.TextView) bindings[3];
        this.ivNewsPic = (com.evvavex.wifi.dialog.weather.RImageView) bindings[4];
        invalidateAll();
    }
}
