package com.evvavex.wifi.dialog.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evvavex.wifi.dialog.R;

/**
 * Binding of view_floating_news_expansion_layout: the news list of the expanded popup, with its loading and empty states.
 */
public class ViewFloatingNewsExpansionLayoutBinding extends FloatingBinding {
    private static final SparseIntArray sViewsWithIds = slots(R.id.content_layout, R.id.tv_app_mark, R.id.smart_refresh, R.id.recycler_view, R.id.empty_layout, R.id.loading_layout);

    @NonNull
    public final android.view.View contentLayout;
    @NonNull
    public final android.widget.TextView tvAppMark;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefresh;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.view.View emptyLayout;
    @NonNull
    public final android.view.View loadingLayout;

    public ViewFloatingNewsExpansionLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ViewFloatingNewsExpansionLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, bindings);
        this.contentLayout = (android.view.View) bindings[1];
        this.tvAppMark = (android.widget.TextView) bindings[2];
        this.smartRefresh = (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.emptyLayout = (android.view.View) bindings[5];
        this.loadingLayout = (android.view.View) bindings[6];
        invalidateAll();
    }
}
