package app.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennora.outside.R;

public class AppInfoBinding extends AppInfoBaseBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Maps view ids to binding slots 1 to 6. Slot 0 is the root, which makes the 7 slots passed to
    // mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.logo, 1);
    sViewsWithIds.put(R.id.app_name, 2);
    sViewsWithIds.put(R.id.app_minor_name, 3);
    sViewsWithIds.put(R.id.ic_close, 4);
    sViewsWithIds.put(R.id.state_container_layout, 5);
    sViewsWithIds.put(R.id.adContainer, 6);
  }

  @NonNull
  public final FrameLayout rootView;

  public long mDirtyFlags = -1;

  public AppInfoBinding(@Nullable
      DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private AppInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts must match the slot numbers above: 6 ad container, 3 minor name, 2 name, 4 close icon,
    // 1 logo, 5 state container.
    super(bindingComponent, root, 0, (FrameLayout) bindings[6], (TextView) bindings[3], (TextView) bindings[2], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[1], (FrameLayout) bindings[5]);
    this.rootView = (FrameLayout) bindings[0];
    this.rootView.setTag(null);
    // Tagging the root lets the binding be looked up from its view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Nothing is bound from expressions, so this only clears the dirty flags set by the constructor
   * or invalidateAll.
   */
  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }
}
