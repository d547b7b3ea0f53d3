/*
 * Quick adapter whose rows are data-binding layouts. onCreateDefViewHolder binds each newly
 * created item view once. convert then looks that binding up from the item view and passes it with
 * the row's item to convertBinding.
 */
package com.quavomex.server.ctshelper.base;

import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

public abstract class PerBaseAdapter<T, Binding extends ViewDataBinding> extends BaseQuickAdapter<T, BaseViewHolder> {
  public PerBaseAdapter(int layoutResId) {
    super(layoutResId);
  }

  public abstract void convertBinding(Binding binding, T item);

  @Override
  public void convert(BaseViewHolder holder, T item) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    ViewDataBinding res = DataBindingUtil.getBinding(holder.itemView);
    // When the row layout is not a data-binding layout, no binding is found and the row is left
    // unconverted.
    if (res != null) {
      Binding typedBinding = (Binding) res;
      this.convertBinding(typedBinding, item);
    }
  }

  @Override
  public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
    // Attaching the binding here, once per new holder, is what lets DataBindingUtil.getBinding
    // find it later in convert for every reuse of the view.
    DataBindingUtil.bind(holder.itemView);
    Intrinsics.checkNotNullExpressionValue(holder, "holder");
    return holder;
  }
}
