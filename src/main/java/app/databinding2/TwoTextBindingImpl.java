/*
 * Builds a TwoTextBinding for a layout with several root views, passed as an array. With no id
 * table, mapBindings searches every root and fills a two-slot array from the views' binding tags.
 * The first root is handed to the base class as the root, and every root is tagged with this
 * binding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TwoTextBindingImpl extends TwoTextBinding {

  public long mDirtyFlags = -1L;

  public TwoTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 2, null, null));
  }

  private TwoTextBindingImpl(@Nullable DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    // roots must hold at least one view, or roots[0] throws.
    super(bindingComponent, roots[0], 0
            , (android.widget.TextView) bindings[0]
            , (android.widget.TextView) bindings[1]
    );
    this.firstText.setTag(null);
    this.secondText.setTag(null);
    // Tags each root, not just roots[0], so the binding can be found from any of them.
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
