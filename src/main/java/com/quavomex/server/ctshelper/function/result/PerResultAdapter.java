/*
 * List adapter for result rows. Each PerResultBean row shows an icon, a title and action-button
 * text taken from its resource ids. A tap anywhere on the row goes to a ResultItemClickListener
 * built with this adapter and that bean. The ItemClickListener passed to the constructor is kept
 * in a public field.
 */
package com.quavomex.server.ctshelper.function.result;

import app.result.ui.PerResultBean;
import app.result.ui.ResultItemClickListener;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.base.PerBaseAdAdapter;

public final class PerResultAdapter extends PerBaseAdAdapter {

    public final ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(PerResultBean perResultBean);
    }

    public PerResultAdapter(ItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    @Override
    public int getAdLayoutRes() {
        return R.layout.per_adapter_function_result;
    }

    @Override
    public void convertAd(BaseViewHolder baseViewHolder, MultiItemEntity multiItemEntity) {
        // Every item bound here must be a PerResultBean. Any other MultiItemEntity throws
        // ClassCastException.
        PerResultBean perResultBean = (PerResultBean) multiItemEntity;
        baseViewHolder.setImageResource(R.id.icon, perResultBean.leftIconResId);
        baseViewHolder.setText(R.id.title, perResultBean.titleResId);
        baseViewHolder.setText(R.id.btn_action, perResultBean.btnResId);
        // A new listener is built on each bind, so a recycled row always carries its current bean.
        baseViewHolder.itemView.setOnClickListener(new ResultItemClickListener(this, perResultBean));
    }
}
