package app.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zennora.outside.R;
import com.zennora.outside.widget.OtsMediaBoldTextView;

public class ScanAnimBinding extends ScanAnimBaseBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 7 come from view ids and slot 0 is the root, giving the 8 slots passed to
    // mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_top, 1);
    sViewsWithIds.put(R.id.ic_close, 2);
    sViewsWithIds.put(R.id.wifi_title, 3);
    sViewsWithIds.put(R.id.lottie_anim, 4);
    sViewsWithIds.put(R.id.opt_title, 5);
    sViewsWithIds.put(R.id.opt_subtitle, 6);
    sViewsWithIds.put(R.id.ad_container, 7);
  }

  @NonNull
  public final FrameLayout rootView;

  public long mDirtyFlags = -1;

  public ScanAnimBinding(@Nullable
      DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ScanAnimBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts must match the slots above. Slot 7 (ad_container) becomes rootLayout, 1 top layout, 2
    // close icon, 4 animation, 6 subtitle, 5 title, 3 wifi title.
    super(bindingComponent, root, 0, (LinearLayout) bindings[7], (ConstraintLayout) bindings[1], (ImageView) bindings[2], (LottieAnimationView) bindings[4], (TextView) bindings[6], (OtsMediaBoldTextView) bindings[5], (TextView) bindings[3]);
    this.rootView = (FrameLayout) bindings[0];
    this.rootView.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * No expressions are bound, so this only clears the flags set by the constructor or
   * invalidateAll.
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
