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

import com.zennora.outside.R;
import com.zennora.outside.widget.OtsMediaBoldTextView;

import i.p.b.dialog.ConsumeTouchListener;

public class SpeedBinding extends SpeedBaseBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slots 2 to 14 come from view ids and slot 0 is the root, giving 15 slots. Slot 1, the action
    // view, is found by its binding tag instead, which is why its tag is cleared below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_top, 2);
    sViewsWithIds.put(R.id.ic_close, 3);
    sViewsWithIds.put(R.id.wifi_title, 4);
    sViewsWithIds.put(R.id.ic_wifi, 5);
    sViewsWithIds.put(R.id.wifi_link, 6);
    sViewsWithIds.put(R.id.wifi_link_name, 7);
    sViewsWithIds.put(R.id.ic_signal, 8);
    sViewsWithIds.put(R.id.signal_strong, 9);
    sViewsWithIds.put(R.id.signal_level, 10);
    sViewsWithIds.put(R.id.ic_speed, 11);
    sViewsWithIds.put(R.id.average_sped, 12);
    sViewsWithIds.put(R.id.net_speed, 13);
    sViewsWithIds.put(R.id.ad_container, 14);
  }

  @NonNull
  public final FrameLayout rootView;

  public long mDirtyFlags = -1;

  public SpeedBinding(@Nullable
      DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }

  private SpeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts must match the slots above. Slot 14 (ad_container) becomes rootLayout, 1 tvActionBut,
    // 13 net speed, 10 signal level, 7 link name, 4 title, 2 top layout, 3 close icon.
    super(bindingComponent, root, 0, (LinearLayout) bindings[14], (TextView) bindings[12], (ConstraintLayout) bindings[2], (ImageView) bindings[3], (ImageView) bindings[8], (ImageView) bindings[11], (ImageView) bindings[5], (OtsMediaBoldTextView) bindings[13], (OtsMediaBoldTextView) bindings[10], (TextView) bindings[9], (OtsMediaBoldTextView) bindings[1], (TextView) bindings[6], (OtsMediaBoldTextView) bindings[7], (TextView) bindings[4]);
    this.rootView = (FrameLayout) bindings[0];
    this.rootView.setTag(null);
    this.tvActionBut.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Take and clear the flags under the lock, then work on views outside it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
		// Bit 1 is set by the constructor and by invalidateAll, so a new touch listener is
		// attached on the first bind and after each invalidateAll.
		if ((dirtyFlags & 0x1L) != 0) {
			this.tvActionBut.setOnTouchListener(new ConsumeTouchListener());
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
