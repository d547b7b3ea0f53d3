package app.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding whose only exposed view is a ConstraintLayout, stored as rootLayout. Subclasses supply
 * that view.
 */
public abstract class BaseLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  public BaseLayoutBinding(Object obj, View view,
      int i2, ConstraintLayout constraintLayout) {
    super(obj, view, i2);
    this.rootLayout = constraintLayout;
  }
}
