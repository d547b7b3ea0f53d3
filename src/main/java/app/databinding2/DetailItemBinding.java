package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.wifi.pwdinput.function.ModelWithPosition;

/**
 * Base for one row of the Wi-Fi details list: a DetailItem with the spacing below it.
 */
public abstract class DetailItemBinding extends ViewDataBinding {
    @Bindable
    public ModelWithPosition item;

    public DetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable ModelWithPosition item);
}
