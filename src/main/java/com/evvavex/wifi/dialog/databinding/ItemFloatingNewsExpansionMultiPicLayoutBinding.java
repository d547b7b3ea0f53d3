package com.evvavex.wifi.dialog.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evvavex.wifi.dialog.R;

/**
 * Binding of item_floating_news_expansion_multi_pic_layout: a news item with a row of three pictures.
 */
public class ItemFloatingNewsExpansionMultiPicLayoutBinding extends FloatingBinding {
    private static final SparseIntArray sViewsWithIds = slots(R.id.tv_title, R.id.group_pic, R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.tv_read, R.id.tv_time);

    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupPic;
    @NonNull
    public final com.evvavex.wifi.dialog.weather.RImageView ivPic1;
    @NonNull
    public final com.evvavex.wifi.dialog.weather.RImageView ivPic2;
    @NonNull
    public final com.evvavex.wifi.dialog.weather.RImageView ivPic3;
    @NonNull
    public final android.widget.TextView tvRead;
    @NonNull
    public final android.widget.TextView tvTime;

    public ItemFloatingNewsExpansionMultiPicLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ItemFloatingNewsExpansionMultiPicLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, bindings);
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.groupPic = (androidx.constraintlayout.widget.Group) bindings[2];
        this.ivPic1 = (com.evvavex.wifi.dialog.weather.RImageView) bindings[3];
        this.ivPic2 = (com.evvavex.wifi.dialog.weather.RImageView) bindings[4];
        this.ivPic3 = (com.evvavex.wifi.dialog.weather.RImageView) bindings[5];
        this.tvRead = (android.widget.TextView) bindings[6];
        this.tvTime = (android.widget.TextView) bindings[7];
        invalidateAll();
    }
}
