package com.quavomex.server.ctshelper.function.ls;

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
        super(2131493244);
        this.activityRef = new WeakReference<>(fragmentActivity);
        setOnItemChildClickListener(new LsFunItemClickListener(this));
        // Three fixed entries with ids 1 to 3. The list never comes from outside.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new LsFunBean(2131821479, 2131231432, 1));
        arrayList.add(new LsFunBean(2131821481, 2131231434, 2));
        arrayList.add(new LsFunBean(2131821480, 2131231433, 3));
        setNewData(arrayList);
    }

    @Override
    public void convertBinding(ViewDataBinding viewDataBinding, Object obj) {
        LsFunAdapterBinding itemLsFunBinding = (LsFunAdapterBinding) viewDataBinding;
        LsFunBean lsFunBean = (LsFunBean) obj;
        itemLsFunBinding.icon.setImageResource(lsFunBean.icon);
        // setText with an int treats it as a string resource id.
        itemLsFunBinding.title.setText(lsFunBean.content);
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int viewType) {
        // Registers clickTarget as a child-click view so the listener set in the constructor
        // receives taps. A view without a data binding gets no click target.
        BaseViewHolder onCreateDefViewHolder = super.onCreateDefViewHolder(viewGroup, viewType);
        LsFunAdapterBinding itemLsFunBinding = (LsFunAdapterBinding) DataBindingUtil.getBinding(onCreateDefViewHolder.itemView);
        if (itemLsFunBinding != null) {
            onCreateDefViewHolder.addOnClickListener(itemLsFunBinding.clickTarget.getId());
        }
        return onCreateDefViewHolder;
    }
}
