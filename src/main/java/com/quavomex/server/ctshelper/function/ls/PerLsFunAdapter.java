/*
 * Feeds a fixed list of three feature entries to a data-bound list and routes taps on each entry's
 * clickTarget view to LsFunItemClickListener. The constructor builds the entries and registers the
 * child-click listener. onCreateDefViewHolder marks clickTarget as a child-click view on each new
 * holder, and convertBinding fills in the icon and title.
 */
package com.quavomex.server.ctshelper.function.ls;

import com.quavomex.server.ctshelper.R;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavomex.server.ctshelper.base.PerBaseAdapter;

import app.databinding2.LsFunAdapterBinding;
import app.sellarix.LsFunBean;
import app.sellarix.LsFunItemClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class PerLsFunAdapter extends PerBaseAdapter {
    /**
     * Held weakly so the adapter does not keep the activity alive after it is destroyed.
     */
    public final WeakReference<FragmentActivity> activityRef;

    public PerLsFunAdapter(FragmentActivity fragmentActivity) {
        super(R.layout.per_adapter_ls_fun);
        this.activityRef = new WeakReference<>(fragmentActivity);
        setOnItemChildClickListener(new LsFunItemClickListener(this));
        ArrayList arrayList = new ArrayList();
        // Each entry gets a distinct third value, 1, 2 and 3, alongside its title and icon
        // resources.
        arrayList.add(new LsFunBean(R.string.per_ls_fun_hardware, R.drawable.per_ls_ic_hardware, 1));
        arrayList.add(new LsFunBean(R.string.per_ls_fun_sec_check, R.drawable.per_ls_ic_sec_check, 2));
        arrayList.add(new LsFunBean(R.string.per_ls_fun_speed, R.drawable.per_ls_ic_speed, 3));
        setNewData(arrayList);
    }

    @Override
    public void convertBinding(ViewDataBinding viewDataBinding, Object obj) {
        LsFunAdapterBinding itemLsFunBinding = (LsFunAdapterBinding) viewDataBinding;
        // The casts are unchecked, so every data item must be an LsFunBean and every row binding
        // an LsFunAdapterBinding.
        LsFunBean lsFunBean = (LsFunBean) obj;
        itemLsFunBinding.icon.setImageResource(lsFunBean.icon);
        itemLsFunBinding.title.setText(lsFunBean.content);
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int viewType) {
        BaseViewHolder onCreateDefViewHolder = super.onCreateDefViewHolder(viewGroup, viewType);
        LsFunAdapterBinding itemLsFunBinding = (LsFunAdapterBinding) DataBindingUtil.getBinding(onCreateDefViewHolder.itemView);
        // getBinding gives null for a view without a data binding. Such a holder gets no
        // child-click registration, and taps on it never reach the listener.
        if (itemLsFunBinding != null) {
            onCreateDefViewHolder.addOnClickListener(itemLsFunBinding.clickTarget.getId());
        }
        return onCreateDefViewHolder;
    }
}
