package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a message with two buttons side by side.
 */
public abstract class ButtonDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView leftBtn;

  @NonNull
  public final android.widget.TextView rightBtn;

  public ButtonDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView title,
      android.widget.TextView leftBtn,
      android.widget.TextView rightBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.leftBtn = leftBtn;
    this.rightBtn = rightBtn;
  }
}
