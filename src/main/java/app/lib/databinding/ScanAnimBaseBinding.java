package app.lib.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zennora.outside.widget.OtsMediaBoldTextView;

public abstract class ScanAnimBaseBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LottieAnimationView lottieAnim;

  @NonNull
  public final TextView optSubtitleText;

  @NonNull
  public final OtsMediaBoldTextView optTitleText;

  @NonNull
  public final TextView wifiTitleText;

  /**
   * Arguments are positional: root layout, top layout, close icon, animation view, subtitle,
   * title, then wifi title. Each field keeps the view passed at its position.
   */
  public ScanAnimBaseBinding(Object obj, View view,
      int i2, LinearLayout linearLayout,
      ConstraintLayout constraintLayout, ImageView imageView,
      LottieAnimationView lottieAnimationView, TextView textView,
      OtsMediaBoldTextView mediaBoldTextView, TextView textView2) {
    super(obj, view, i2);
    this.rootLayout = linearLayout;
    this.topLayout = constraintLayout;
    this.closeIcon = imageView;
    this.lottieAnim = lottieAnimationView;
    this.optSubtitleText = textView;
    this.optTitleText = mediaBoldTextView;
    this.wifiTitleText = textView2;
  }
}
