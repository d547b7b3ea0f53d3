package app.wifi.helper.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * One found device: its type icon, vendor and MAC address.
 */
public abstract class CameraResultItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView macText;

  @NonNull
  public final TextView vendorText;

  public CameraResultItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView macText, TextView vendorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.macText = macText;
    this.vendorText = vendorText;
  }
}
