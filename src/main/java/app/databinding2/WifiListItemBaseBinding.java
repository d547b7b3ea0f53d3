/*
 * Abstract binding base for one Wi‑Fi list row. It keeps an icon view, received once through the
 * constructor, and a bindable item state that subclasses set through setItemState.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quavomex.server.ctshelper.function.wifilist.uistate.WifiListItemUiState;

public abstract class WifiListItemBaseBinding extends ViewDataBinding {
    @Bindable
    public WifiListItemUiState mItemState;
    
    public final @NonNull android.widget.ImageView mIcon;

    public WifiListItemBaseBinding(final Object localFieldCount, final View target,
        final int verifyRoot, final android.widget.ImageView mIcon) {
        super(localFieldCount, target, verifyRoot);
        this.mIcon = mIcon;
    }
    public abstract void setItemState(
        @Nullable com.quavomex.server.ctshelper.function.wifilist.uistate.WifiListItemUiState ItemState);
}
