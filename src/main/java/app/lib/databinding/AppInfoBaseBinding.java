package app.lib.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class AppInfoBaseBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView appMinorName;

  @NonNull
  public final TextView appName;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final FrameLayout stateContainer;

  /**
   * Arguments are positional and do not follow field order: ad container, minor name, name, close
   * icon, logo, state container.
   */
  public AppInfoBaseBinding(Object obj, View view,
      int i2, FrameLayout frameLayout, TextView textView,
      TextView textView2, AppCompatImageView appCompatImageView,
      AppCompatImageView appCompatImageView2, FrameLayout frameLayout2) {
    super(obj, view, i2);
    this.adContainer = frameLayout;
    this.appMinorName = textView;
    this.appName = textView2;
    this.closeIcon = appCompatImageView;
    this.logoImage = appCompatImageView2;
    this.stateContainer = frameLayout2;
  }
}
