/*
 * Exposes one FrameLayout as a final field, set once from the constructor argument by a subclass
 * that maps the inflated views.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PlainFrameBinding extends ViewDataBinding {

  // views
  @NonNull
  public final FrameLayout frameLayout;

  public PlainFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }
}
