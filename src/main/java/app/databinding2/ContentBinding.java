/*
 * Holds typed references to an image, a divider, a bold title and three layout containers, set
 * once in the constructor and read directly by callers. A subclass maps the inflated views and
 * passes them in, so the argument order alone decides which field gets which view.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quavomex.server.ctshelper.weiget.PerMediumBoldTextView;

public abstract class ContentBinding extends ViewDataBinding {

  // views
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final View divider;
  @NonNull
  public final FrameLayout contentFrame;
  @NonNull
  public final PerMediumBoldTextView titleText;
  @NonNull
  public final FrameLayout frameLayout;
  @NonNull
  public final ConstraintLayout stausBarBg;

  /**
   * Views are assigned by parameter position, so the caller's order decides which field gets
   * which view.
   */
  public ContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, ConstraintLayout rootLayout, ImageView imageView, View divider,
      FrameLayout contentFrame, PerMediumBoldTextView titleText) {
    // Passes the local observable-field count up to the base class; the subclass shown supplies 0,
    // so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.stausBarBg = rootLayout;
    this.imageView = imageView;
    this.divider = divider;
    this.contentFrame = contentFrame;
    this.titleText = titleText;
  }
}
