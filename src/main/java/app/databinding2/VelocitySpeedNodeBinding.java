package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of per_view_velocity_speed_node, the merged children of one speed result: the value text,
 * the loading icon and the subtitle, in that order.
 */
public class VelocitySpeedNodeBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvDef;
  @NonNull
  public final ImageView ivLoading;
  @NonNull
  public final TextView subtitleText;

  public long mDirtyFlags = -1L;

  public VelocitySpeedNodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, null, null));
  }

  private VelocitySpeedNodeBinding(@Nullable DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    super(bindingComponent, roots[0], 0);
    this.tvDef = (TextView) bindings[0];
    this.ivLoading = (ImageView) bindings[1];
    this.subtitleText = (TextView) bindings[2];
    this.tvDef.setTag(null);
    this.ivLoading.setTag(null);
    this.subtitleText.setTag(null);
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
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
