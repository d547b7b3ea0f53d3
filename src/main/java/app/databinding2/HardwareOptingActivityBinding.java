package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavomex.server.ctshelper.R;

import app.pelvatia.HardwareAccViewModel;

/**
 * The hardware speed-up page: a title bar over the running animation. The view model is held for
 * the layout; nothing in it is drawn.
 */
public class HardwareOptingActivityBinding extends ViewDataBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.lottieView, 2);
  }

  @NonNull
  public final android.widget.LinearLayout mRootView;
  @NonNull
  public final com.quavomex.server.ctshelper.weiget.PerCommonTitleBar titleBar;
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieView;

  @Bindable
  public HardwareAccViewModel mViewModel;

  public HardwareOptingActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private HardwareOptingActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mRootView = (android.widget.LinearLayout) bindings[0];
    this.mRootView.setTag(null);
    this.titleBar = (com.quavomex.server.ctshelper.weiget.PerCommonTitleBar) bindings[1];
    this.lottieView = (com.airbnb.lottie.LottieAnimationView) bindings[2];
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
      setViewModel((HardwareAccViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable HardwareAccViewModel ViewModel) {
    this.mViewModel = ViewModel;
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

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
