package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * One background app in the deep-acceleration list: its icon.
 */
public abstract class ItemRunningAppBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  public ItemRunningAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }
}
