/*
 * Builds a ContentBinding from an inflated view tree. mapBindings collects the root and six
 * id-tagged views into a seven-slot array, and the constructor casts each slot to its field type,
 * tags the root with this binding and marks everything dirty. The dirty flag is the only state:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reports it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavomex.server.ctshelper.R;

/**
 * Binding with a LinearLayout root.
 */
public class ContentBindingImpl extends ContentBinding {

  /**
   * Maps view ids to slots in the bindings array; slot 0 is kept for the root, so the ids start at
   * 1.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(com.quavomex.server.ctshelper.R.id.titleLay, 1);
    sViewsWithIds.put(com.quavomex.server.ctshelper.R.id.checkIcon, 2);
    sViewsWithIds.put(com.quavomex.server.ctshelper.R.id.leftIcon, 3);
    sViewsWithIds.put(com.quavomex.server.ctshelper.R.id.topIconBg, 4);
    sViewsWithIds.put(R.id.line, 5);
    sViewsWithIds.put(com.quavomex.server.ctshelper.R.id.adContainer, 6);
  }

  public long mDirtyFlags = -1L;

  // views
  @NonNull
  public final LinearLayout rootLayout;

  public ContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 7 must exceed the largest slot in sViewsWithIds, which is 6, or that view would
    // not fit in the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ContentBindingImpl(@Nullable DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are not passed in id order: slot 6 (adContainer) becomes frameLayout and slot 2
    // (checkIcon) becomes stausBarBg. A view whose type differs from its cast throws
    // ClassCastException here.
    super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (com.quavomex.server.ctshelper.weiget.PerMediumBoldTextView) bindings[4]
    );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the layout tag on the root now that mapBindings has read it.
    this.rootLayout.setTag(null);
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
