/*
 * Binds scanned devices into list rows. onCreateDefViewHolder attaches a data binding only for
 * view type 2. convertAd fills that binding with an icon chosen by macType, a vendor name resolved
 * through the MacVendorLookup alias map, and the MAC text. Rows without a binding are left
 * untouched. The lifecycle methods forward each event to the shared defaults in
 * BaseLifecycleObserverDefaults.
 */
package com.quavomex.server.ctshelper.function.camera;

import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.base.PerBaseAdAdapter;

import app.ui.base.BaseLifecycleObserverDefaults;
import app.ui.base.LifecycleAware;
import app.wifi.helper.main.databinding.CameraResultItemBinding;
import wifi.device.model.PerDeviceBean;
import arp.neighbor.MacVendorLookup;

public final class PerCameraResultListAdapter extends PerBaseAdAdapter implements LifecycleAware {
    public PerCameraResultListAdapter() {
        new MutableLiveData<>();
    }

    @Override
    public void convertAd(BaseViewHolder baseViewHolder, MultiItemEntity multiItemEntity) {
        // The cast assumes every item reaching this method is a PerDeviceBean.
        PerDeviceBean perDeviceBean = (PerDeviceBean) multiItemEntity;
        // getBinding returns null for views that were never bound, which is the case for view
        // types other than 2.
        CameraResultItemBinding binding = (CameraResultItemBinding) DataBindingUtil.getBinding(baseViewHolder.itemView);
        if (binding != null) {
            String vendor = perDeviceBean.vendor;
            String vendorName;
            if (vendor == null) {
                vendorName = null;
            } else {
                // Prefer the readable alias of the vendor, else show the raw vendor
                vendorName = MacVendorLookup.aliasMap.get(vendor);
                // A vendor with an alias entry shows the alias. A missing or empty alias falls
                // back to the raw vendor, and a null vendor leaves the text null.
                if (vendorName == null || vendorName.length() == 0) {
                    vendorName = perDeviceBean.vendor;
                }
            }
            // macType 1 gets the camera icon; any other value gets the default device icon.
            binding.iconView.setImageResource(perDeviceBean.macType == 1 ? R.drawable.icon_camera : R.drawable.wifi_list_type_device_ic_default);
            binding.vendorText.setText(vendorName);
            binding.macText.setText(perDeviceBean.mac);
        }
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int viewType) {
        BaseViewHolder onCreateDefViewHolder = super.onCreateDefViewHolder(viewGroup, viewType);
        // Only this view type is bound here, which matches the null check in convertAd.
        if (viewType == 2) {
            DataBindingUtil.bind(onCreateDefViewHolder.itemView);
        }
        return onCreateDefViewHolder;
    }

    @Override
    public int getAdLayoutRes() {
        // Layout for the device rows that convertAd fills.
        return R.layout.per_camera_scan_result_list_item;
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public void onLifecycleAny() {
        // ON_ANY matches every event, so this runs alongside each specific callback.
        BaseLifecycleObserverDefaults.defaultOnLifecycleAny(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onLifecycleCreate() {
        BaseLifecycleObserverDefaults.defaultOnLifecycleCreate(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onLifecyclePause() {
        BaseLifecycleObserverDefaults.defaultOnLifecyclePause(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onLifecycleResume() {
        BaseLifecycleObserverDefaults.defaultOnLifecycleResume(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onLifecycleStart() {
        BaseLifecycleObserverDefaults.defaultOnLifecycleStart(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onLifecycleStop() {
        BaseLifecycleObserverDefaults.defaultOnLifecycleStop(this);
    }
}
