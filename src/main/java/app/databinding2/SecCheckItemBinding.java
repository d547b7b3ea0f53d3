package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavomex.server.ctshelper.R;

import app.seccheck.ui.SecItemState;

/**
 * One row of the security list: its name, its state text in its colour and the state icon.
 */
public class SecCheckItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout mRootView;
  @NonNull
  public final android.widget.TextView nameText;
  @NonNull
  public final android.widget.TextView stateText;
  @NonNull
  public final android.widget.ImageView stateIcon;

  @Bindable
  public SecItemState item;

  public SecCheckItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
  }

  private SecCheckItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mRootView = (android.widget.LinearLayout) bindings[0];
    this.mRootView.setTag(null);
    this.nameText = (android.widget.TextView) bindings[1];
    this.nameText.setTag(null);
    this.stateText = (android.widget.TextView) bindings[2];
    this.stateText.setTag(null);
    this.stateIcon = (android.widget.ImageView) bindings[3];
    this.stateIcon.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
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
    boolean variableSet = true;
    if (1 == variableId) {
      setItem((SecItemState) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable SecItemState Item) {
    this.item = Item;
    synchronized (this) {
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
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SecItemState item = this.item;
    java.lang.String itemName = null;
    java.lang.String itemStateText = null;
    android.graphics.drawable.Drawable itemStateIcon = null;
    int itemStateTextColor = 0;

    if ((dirtyFlags & 0x3L) != 0) {
      if (item != null) {
        itemName = item.name;
        itemStateText = item.stateText;
        itemStateIcon = item.stateIcon;
        itemStateTextColor = item.stateTextColor;
      }
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateText, itemStateText);
      this.stateText.setTextColor(itemStateTextColor);
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.stateIcon, itemStateIcon);
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
  flag mapping end*/
}
