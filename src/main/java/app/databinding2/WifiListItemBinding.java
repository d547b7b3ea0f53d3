package app.databinding2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.quavomex.server.ctshelper.function.wifilist.uistate.WifiListItemUiState;

import app.ui.click.PositionClickListener;

/**
 * Binds one row of the Wi-Fi list (per_wifi_list_item) to a WifiListItemUiState: signal icon,
 * name, connection state and the action label. A tap on the row goes to the state's onClick.
 */
public class WifiListItemBinding extends WifiListItemBaseBinding implements PositionClickListener.PositionClickCallback {
    // views
    @NonNull
    public final android.view.ViewGroup mboundView0;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.TextView mboundView4;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public WifiListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, all found by tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private WifiListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mIcon.setTag(null);
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        root.setTag(R.id.dataBinding, this);
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setItemState((WifiListItemUiState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemState(@Nullable WifiListItemUiState ItemState) {
        this.mItemState = ItemState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WifiListItemUiState itemState = mItemState;
        Drawable itemStateLevelIcon = null;
        java.lang.String itemStateWifiName = null;
        java.lang.String itemStateStateText = null;
        int itemStateStateTextColor = 0;
        int itemStateStateVisible = 0;
        java.lang.String itemStateSetText = null;
        Drawable itemStateSetTextBg = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (itemState != null) {
                    itemStateLevelIcon = itemState.getLevelIcon();
                    itemStateWifiName = itemState.getWifiName();
                    itemStateStateText = itemState.getStateText();
                    itemStateStateTextColor = itemState.getStateTextColor();
                    itemStateStateVisible = itemState.getStateVisible();
                    itemStateSetText = itemState.getSetText();
                    itemStateSetTextBg = itemState.getSetTextBg();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mIcon, itemStateLevelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemStateWifiName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemStateStateText);
            this.mboundView3.setTextColor(itemStateStateTextColor);
            this.mboundView3.setVisibility(itemStateStateVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemStateSetText);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, itemStateSetTextBg);
        }
    }

    @Override
    public final void onPositionClick(int pos, android.view.View view) {
        WifiListItemUiState itemState = mItemState;
        if (itemState != null) {
            itemState.onClick();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemState
        flag 1 (0x2L): null
    flag mapping end*/
}
