/*
 * Base binding for an item row that shows a WifiItemState. InfoItemBindingImpl implements setInfo
 * to store the item and schedule a rebind.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.seccheck.ui.WifiItemState;

public abstract class InfoItemBinding extends ViewDataBinding {
    @Bindable
    public WifiItemState info;

    public InfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setInfo(@Nullable WifiItemState info);
}
