/*
 * Exposes one TextView from a layout that also has a Lottie view, a title bar and a second text
 * view. The field is set from the last constructor argument, textView2, and the other three
 * arguments are not stored.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavomex.server.ctshelper.weiget.PerCommonTitleBar;

public abstract class TitleBinding extends ViewDataBinding {

  // views
  @NonNull
  public final TextView textView;

  public TitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView lottieView, PerCommonTitleBar title,TextView textView, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView2;
  }
}
