package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavomex.server.ctshelper.R;

/**
 * The home bottom panel (per_view_home_bottom_function): its title, its two buttons and the
 * function list.
 */
public class HomeBottomFunctionViewBinding extends RecyclerListBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.function_list, 1);
    sViewsWithIds.put(R.id.iv_first, 2);
    sViewsWithIds.put(R.id.iv_second, 3);
    sViewsWithIds.put(R.id.layout_first, 4);
    sViewsWithIds.put(R.id.layout_second, 5);
    sViewsWithIds.put(R.id.tv_first, 6);
    sViewsWithIds.put(R.id.tv_second, 7);
    sViewsWithIds.put(R.id.tv_function_title, 8);
  }

  @NonNull
  public final LinearLayout mRootView;

  public long mDirtyFlags = -1;

  public HomeBottomFunctionViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private HomeBottomFunctionViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (RecyclerView) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
    );
    this.mRootView = (LinearLayout) bindings[0];
    this.mRootView.setTag(null);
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
