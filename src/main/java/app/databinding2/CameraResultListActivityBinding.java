package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.quavomex.server.ctshelper.R;

import app.camera.anim.CameraScanViewModel;

/**
 * Binds the count line to viewModel.deviceCountText. Flag 0x1 is that LiveData, 0x2 the view
 * model.
 */
public class CameraResultListActivityBinding extends ResultListBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ad_container, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
  }

  public long mDirtyFlags = -1L;

  @NonNull
  public final LinearLayout mRootView;

  public CameraResultListActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private CameraResultListActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[1]
        , (RecyclerView) bindings[2]
        , (TextView) bindings[3]
    );
    this.mRootView = (LinearLayout) bindings[0];
    this.mRootView.setTag(null);
    this.tvDeviceCount.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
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
    // 2 is the "vm" variable.
    if (variableId == 2) {
      setViewModel((CameraScanViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable CameraScanViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0 && fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CameraScanViewModel viewModel = this.mViewModel;
    MutableLiveData<String> countText = null;
    String countTextValue = null;
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        countText = viewModel.deviceCountText;
      }
      updateLiveDataRegistration(0, countText);
      if (countText != null) {
        countTextValue = countText.getValue();
      }
      TextViewBindingAdapter.setText(this.tvDeviceCount, countTextValue);
    }
  }
}
