/*
 * Builds a ListBinding from an inflated tree whose root is a NestedScrollView. mapBindings gathers
 * the root and four id-tagged views into a five-slot array, and the constructor casts them,
 * records the binding on the root and requests a first rebind. The long dirty flag is guarded by
 * the instance lock and cleared by executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavomex.server.ctshelper.R;

public class ListBindingImpl extends ListBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(com.quavomex.server.ctshelper.R.id.scrollView, 1);
    sViewsWithIds.put(com.quavomex.server.ctshelper.R.id.rootLayout, 2);
    sViewsWithIds.put(com.quavomex.server.ctshelper.R.id.listRv, 3);
    sViewsWithIds.put(R.id.title, 4);
  }

  public long mDirtyFlags = -1L;

  public ListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ListBindingImpl(@Nullable DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0, the root, becomes scrollView; slot 2, the view with id rootLayout, becomes
    // frameLayout; slot 1, the view with id scrollView, is cast to LinearLayout and passed as
    // rootView.
    super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.quavomex.server.ctshelper.weiget.PerCommonTitleBar) bindings[4]
    );
    // Clears the tag the layout put on the root, now that mapBindings has read it.
    this.scrollView.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
