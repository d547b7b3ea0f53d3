package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.function.seccheck.SecCheckViewModel;

/**
 * Binds the security check page: the network section's title and the two loading icons follow the
 * view model's LiveData.
 */
public class SecCheckActivityBinding extends SecCheckBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.linearFirst, 1);
    sViewsWithIds.put(R.id.linearSecond, 2);
    sViewsWithIds.put(R.id.titleText, 3);
    sViewsWithIds.put(R.id.backIcon, 4);
    sViewsWithIds.put(R.id.lottieView, 5);
    sViewsWithIds.put(R.id.linearThird, 6);
    sViewsWithIds.put(R.id.closeIcon, 7);
    sViewsWithIds.put(R.id.title_bar, 8);
    sViewsWithIds.put(R.id.linearFourth, 9);
  }

  @NonNull
  public final android.widget.LinearLayout mRootView;

  public SecCheckActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private SecCheckActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 3
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (com.airbnb.lottie.LottieAnimationView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (com.quavomex.server.ctshelper.weiget.PerCommonTitleBar) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
    );
    this.mRootView = (android.widget.LinearLayout) bindings[0];
    this.mRootView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x10L;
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
      setViewModel((SecCheckViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SecCheckViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the index given to updateLiveDataRegistration.
    switch (localFieldId) {
      case 0:
        return onChangeViewModel(0x1L, fieldId);
      case 1:
        return onChangeViewModel(0x2L, fieldId);
      case 2:
        return onChangeViewModel(0x4L, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(long flag, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= flag;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SecCheckViewModel viewModel = this.viewModel;
    MutableLiveData<Integer> viewModelLoadingOne = null;
    MutableLiveData<String> viewModelTitleText = null;
    MutableLiveData<Integer> viewModelLoadingTwo = null;
    int viewModelLoadingOneGetValue = 0;
    java.lang.String viewModelTitleTextGetValue = null;
    int viewModelLoadingTwoGetValue = 0;

    if ((dirtyFlags & 0x19L) != 0) {
      if (viewModel != null) {
        // read viewModel.loadingOne
        viewModelLoadingOne = viewModel.getLoadingOne();
      }
      updateLiveDataRegistration(0, viewModelLoadingOne);
      viewModelLoadingOneGetValue = safeUnbox(viewModelLoadingOne != null ? viewModelLoadingOne.getValue() : null);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      if (viewModel != null) {
        // read viewModel.titleText
        viewModelTitleText = viewModel.getTitleText();
      }
      updateLiveDataRegistration(1, viewModelTitleText);
      if (viewModelTitleText != null) {
        viewModelTitleTextGetValue = viewModelTitleText.getValue();
      }
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      if (viewModel != null) {
        // read viewModel.loadingTwo
        viewModelLoadingTwo = viewModel.getLoadingTwo();
      }
      updateLiveDataRegistration(2, viewModelLoadingTwo);
      viewModelLoadingTwoGetValue = safeUnbox(viewModelLoadingTwo != null ? viewModelLoadingTwo.getValue() : null);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      this.closeIcon.setVisibility(viewModelLoadingOneGetValue);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleTextGetValue);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      this.backIcon.setVisibility(viewModelLoadingTwoGetValue);
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.loadingOne
      flag 1 (0x2L): viewModel.titleText
      flag 2 (0x4L): viewModel.loadingTwo
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
  flag mapping end*/
}
