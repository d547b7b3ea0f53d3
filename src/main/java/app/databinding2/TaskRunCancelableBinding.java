package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a titled dialog with a continue (cancel) and an exit (confirm) button.
 */
public abstract class TaskRunCancelableBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView cancelBtn;

  @NonNull
  public final android.widget.TextView confirmBtn;

  public TaskRunCancelableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView title,
      android.widget.TextView cancelBtn,
      android.widget.TextView confirmBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
  }
}
