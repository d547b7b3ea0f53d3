package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Result-page header of the device scan: the device count, a link to the list and one to the tips.
 */
public abstract class NetworkResultBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvDeviceCount;

  @NonNull
  public final TextView tvTip;

  public NetworkResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentContainer, ImageView ivMore, TextView tvDeviceCount, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.ivMore = ivMore;
    this.tvDeviceCount = tvDeviceCount;
    this.tvTip = tvTip;
  }
}
