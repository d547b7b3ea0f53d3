package app.lib.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zennora.outside.widget.OtsMediaBoldTextView;

public abstract class SpeedBaseBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final OtsMediaBoldTextView netSpeedText;

  @NonNull
  public final OtsMediaBoldTextView signalLevelText;

  @NonNull
  public final OtsMediaBoldTextView tvActionBut;

  @NonNull
  public final OtsMediaBoldTextView wifiLinkNameText;

  @NonNull
  public final TextView wifiTitleText;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Views are matched by position. The root layout is first, the top layout third and the close
   * icon fourth. The four bold texts follow as net speed, signal level, action button and link name,
   * and the last text view is the title.
   */
  public SpeedBaseBinding(Object obj, View view,
      int i2, LinearLayout linearLayout, TextView textView,
      ConstraintLayout constraintLayout, ImageView imageView,
      ImageView imageView2, ImageView imageView3, ImageView imageView4,
      OtsMediaBoldTextView mediaBoldTextView, OtsMediaBoldTextView mediaBoldTextView2,
      TextView textView2, OtsMediaBoldTextView mediaBoldTextView3,
      TextView textView3, OtsMediaBoldTextView mediaBoldTextView4,
      TextView textView4) {
    super(obj, view, i2);
    this.rootLayout = linearLayout;
    this.closeIcon = imageView;
    this.netSpeedText = mediaBoldTextView;
    this.signalLevelText = mediaBoldTextView2;
    this.tvActionBut = mediaBoldTextView3;
    this.wifiLinkNameText = mediaBoldTextView4;
    this.wifiTitleText = textView4;
    this.topLayout = constraintLayout;
  }
}
