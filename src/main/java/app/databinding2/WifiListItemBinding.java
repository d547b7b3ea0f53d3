package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.function.wifilist.uistate.WifiListItemUiState;

/**
 * One network of the Wi-Fi list (per_wifi_list_item): signal icon, name, connection state and the
 * connect button, all taken from the row's ui state; a tap on the row or the button runs its
 * onClick.
 */
public class WifiListItemBinding extends WifiListItemBaseBinding {
  @NonNull
  public final LinearLayout mRootView;
  @NonNull
  public final TextView nameText;
  @NonNull
  public final TextView stateView;
  @NonNull
  public final TextView actionView;

  public long mDirtyFlags = -1;

  public WifiListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
  }

  private WifiListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1]);
    this.mRootView = (LinearLayout) bindings[0];
    this.mRootView.setTag(null);
    this.mIcon.setTag(null);
    this.nameText = (TextView) bindings[2];
    this.nameText.setTag(null);
    this.stateView = (TextView) bindings[3];
    this.stateView.setTag(null);
    this.actionView = (TextView) bindings[4];
    this.actionView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void setItemState(@Nullable WifiListItemUiState itemState) {
    this.mItemState = itemState;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variable == null || variable instanceof WifiListItemUiState) {
      setItemState((WifiListItemUiState) variable);
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    final WifiListItemUiState state = mItemState;
    if (state == null) {
      return;
    }
    mIcon.setImageDrawable(state.getLevelIcon());
    nameText.setText(state.getWifiName());
    stateView.setText(state.getStateText());
    stateView.setTextColor(state.getStateTextColor());
    stateView.setVisibility(state.getStateVisible());
    actionView.setText(state.getSetText());
    actionView.setBackground(state.getSetTextBg());
    View.OnClickListener click = v -> state.onClick();
    mRootView.setOnClickListener(click);
    actionView.setOnClickListener(click);
  }
}
