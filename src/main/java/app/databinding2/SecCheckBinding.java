/*
 * Holds four linear sections, a title text, back and close icons, and a bindable SecCheckViewModel
 * variable. The views come from constructor arguments by position. The Lottie view and title bar
 * arguments are accepted but kept in no field. Subclasses supply setViewModel, which decides how
 * the model is stored and reaches the views.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavomex.server.ctshelper.function.seccheck.SecCheckViewModel;
import com.quavomex.server.ctshelper.weiget.PerCommonTitleBar;

public abstract class SecCheckBinding extends ViewDataBinding {

  // views
  @NonNull
  public final LinearLayout linearFirst;
  @NonNull
  public final LinearLayout linearSecond;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final ImageView backIcon;
  @NonNull
  public final LinearLayout linearThird;
  @NonNull
  public final ImageView closeIcon;
  @NonNull
  public final LinearLayout linearFourth;
  // variables
  @Bindable
  public SecCheckViewModel viewModel;

  public SecCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearFirst, LinearLayout linearSecond, TextView titleText, ImageView backIcon,
      LottieAnimationView lottieView, LinearLayout linearThird, ImageView closeIcon, PerCommonTitleBar title, LinearLayout linearFourth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearFirst = linearFirst;
    this.linearSecond = linearSecond;
    this.titleText = titleText;
    this.backIcon = backIcon;
    this.linearThird = linearThird;
    this.closeIcon = closeIcon;
    this.linearFourth = linearFourth;
  }

  /**
   * Abstract, so each concrete subclass decides how a model, or null, reaches the viewModel field
   * and the views.
   */
  public abstract void setViewModel(@Nullable SecCheckViewModel viewModel);
}
