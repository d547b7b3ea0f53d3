package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.function.tools.ToolsViewModel;

/**
 * The tools page: memory, battery and query-count lines from the view model's LiveData, and its
 * three entries calling the view model's click handlers.
 */
public class ToolsBinding extends ToolsBaseBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.title_bar, 7);
  }

  @NonNull
  public final android.widget.LinearLayout mRootView;
  @NonNull
  public final android.widget.TextView memInfoText;
  @NonNull
  public final android.widget.TextView batteryInfoText;
  @NonNull
  public final android.widget.TextView phoneNumberInfoText;
  @NonNull
  public final android.widget.LinearLayout phoneQueryEntry;
  @NonNull
  public final android.widget.LinearLayout deepAccEntry;
  @NonNull
  public final android.widget.LinearLayout batteryEntry;

  private OnClickListenerImpl mToolsViewModelPhoneQueryClick;
  private OnClickListenerImpl1 mToolsViewModelDeepAccClick;
  private OnClickListenerImpl2 mToolsViewModelBatteryClick;

  public ToolsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ToolsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 3
        , (com.quavomex.server.ctshelper.weiget.PerCommonTitleBar) bindings[7]
    );
    this.mRootView = (android.widget.LinearLayout) bindings[0];
    this.mRootView.setTag(null);
    this.memInfoText = (android.widget.TextView) bindings[1];
    this.memInfoText.setTag(null);
    this.batteryInfoText = (android.widget.TextView) bindings[2];
    this.batteryInfoText.setTag(null);
    this.phoneNumberInfoText = (android.widget.TextView) bindings[3];
    this.phoneNumberInfoText.setTag(null);
    this.phoneQueryEntry = (android.widget.LinearLayout) bindings[4];
    this.phoneQueryEntry.setTag(null);
    this.deepAccEntry = (android.widget.LinearLayout) bindings[5];
    this.deepAccEntry.setTag(null);
    this.batteryEntry = (android.widget.LinearLayout) bindings[6];
    this.batteryEntry.setTag(null);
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
      setToolsViewModel((ToolsViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setToolsViewModel(@Nullable ToolsViewModel ToolsViewModel) {
    this.mToolsViewModel = ToolsViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the index given to updateLiveDataRegistration.
    if (fieldId == 0 && localFieldId >= 0 && localFieldId <= 2) {
      synchronized (this) {
        mDirtyFlags |= 1L << localFieldId;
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
    ToolsViewModel toolsViewModel = mToolsViewModel;
    LiveData<String> toolsViewModelMemInfo = null;
    LiveData<String> toolsViewModelBatteryInfo = null;
    LiveData<String> toolsViewModelPhoneNumberInfo = null;
    OnClickListenerImpl toolsViewModelPhoneQueryClick = null;
    OnClickListenerImpl1 toolsViewModelDeepAccClick = null;
    OnClickListenerImpl2 toolsViewModelBatteryClick = null;

    if ((dirtyFlags & 0x19L) != 0) {
      if (toolsViewModel != null) {
        // read toolsViewModel.memInfo
        toolsViewModelMemInfo = toolsViewModel.getMemInfo();
      }
      updateLiveDataRegistration(0, toolsViewModelMemInfo);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memInfoText,
          toolsViewModelMemInfo != null ? toolsViewModelMemInfo.getValue() : null);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      if (toolsViewModel != null) {
        // read toolsViewModel.batteryInfo
        toolsViewModelBatteryInfo = toolsViewModel.getBatteryInfo();
      }
      updateLiveDataRegistration(1, toolsViewModelBatteryInfo);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.batteryInfoText,
          toolsViewModelBatteryInfo != null ? toolsViewModelBatteryInfo.getValue() : null);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      if (toolsViewModel != null) {
        // read toolsViewModel.phoneNumberInfo
        toolsViewModelPhoneNumberInfo = toolsViewModel.getPhoneNumberInfo();
      }
      updateLiveDataRegistration(2, toolsViewModelPhoneNumberInfo);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumberInfoText,
          toolsViewModelPhoneNumberInfo != null ? toolsViewModelPhoneNumberInfo.getValue() : null);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      if (toolsViewModel != null) {
        // read toolsViewModel::phoneQueryClick, ::deepAccClick, ::batteryClick
        toolsViewModelPhoneQueryClick = (((mToolsViewModelPhoneQueryClick == null) ? (mToolsViewModelPhoneQueryClick = new OnClickListenerImpl()) : mToolsViewModelPhoneQueryClick).setValue(toolsViewModel));
        toolsViewModelDeepAccClick = (((mToolsViewModelDeepAccClick == null) ? (mToolsViewModelDeepAccClick = new OnClickListenerImpl1()) : mToolsViewModelDeepAccClick).setValue(toolsViewModel));
        toolsViewModelBatteryClick = (((mToolsViewModelBatteryClick == null) ? (mToolsViewModelBatteryClick = new OnClickListenerImpl2()) : mToolsViewModelBatteryClick).setValue(toolsViewModel));
      }
      this.phoneQueryEntry.setOnClickListener(toolsViewModelPhoneQueryClick);
      this.deepAccEntry.setOnClickListener(toolsViewModelDeepAccClick);
      this.batteryEntry.setOnClickListener(toolsViewModelBatteryClick);
    }
  }

  public static class OnClickListenerImpl implements android.view.View.OnClickListener {
    private ToolsViewModel value;

    public OnClickListenerImpl setValue(ToolsViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.phoneQueryClick(arg0);
    }
  }

  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
    private ToolsViewModel value;

    public OnClickListenerImpl1 setValue(ToolsViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.deepAccClick(arg0);
    }
  }

  public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
    private ToolsViewModel value;

    public OnClickListenerImpl2 setValue(ToolsViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.batteryClick(arg0);
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolsViewModel.memInfo
      flag 1 (0x2L): toolsViewModel.batteryInfo
      flag 2 (0x4L): toolsViewModel.phoneNumberInfo
      flag 3 (0x8L): toolsViewModel
      flag 4 (0x10L): null
  flag mapping end*/
}
