/*
 * Abstract binding for a layout with an icon and a linear container; the container is stored as
 * the public final field layout.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconLinearBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layout;

  public IconLinearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
  }
}
