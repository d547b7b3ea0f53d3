package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quavomex.server.ctshelper.function.camera.widget.PerCameraScanItemView;

/**
 * The device-scan screen: three scan rows, the third one showing the addresses being scanned.
 */
public abstract class AnimBinding extends ViewDataBinding {
  @NonNull
  public final PerCameraScanItemView itemStep1;

  @NonNull
  public final PerCameraScanItemView itemStep2;

  @NonNull
  public final PerCameraScanItemView itemStep3;

  public AnimBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PerCameraScanItemView itemStep1, PerCameraScanItemView itemStep2,
      PerCameraScanItemView itemStep3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemStep1 = itemStep1;
    this.itemStep2 = itemStep2;
    this.itemStep3 = itemStep3;
  }
}
