package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavomex.server.ctshelper.R;

/**
 * The home page (per_fragment_home_layout): the status-bar spacer, the tool icon and the holder
 * of the protection state pages.
 */
public class HomeLayoutFragmentBinding extends ViewDataBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.status_bar, 1);
    sViewsWithIds.put(R.id.iv_tool, 2);
    sViewsWithIds.put(R.id.fragment_container, 3);
  }

  @NonNull
  public final FrameLayout mRootView;
  @NonNull
  public final View statusBar;
  @NonNull
  public final ImageView ivTool;
  @NonNull
  public final FrameLayout fragmentContainer;

  public long mDirtyFlags = -1;

  public HomeLayoutFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private HomeLayoutFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mRootView = (FrameLayout) bindings[0];
    this.mRootView.setTag(null);
    this.statusBar = (View) bindings[1];
    this.ivTool = (ImageView) bindings[2];
    this.fragmentContainer = (FrameLayout) bindings[3];
    root.setTag(R.id.dataBinding, this);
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
  }
}
