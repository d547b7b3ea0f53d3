package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the back dialog of a running task: exit (confirm) or continue (cancel).
 */
public abstract class TaskRunBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView confirmBtn;

  @NonNull
  public final android.widget.TextView cancelBtn;

  public TaskRunBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView confirmBtn,
      android.widget.TextView cancelBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmBtn = confirmBtn;
    this.cancelBtn = cancelBtn;
  }
}
