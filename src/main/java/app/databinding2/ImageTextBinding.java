/*
 * Holds an image, a bold title and a subtitle text view, assigned once from constructor arguments
 * in order and exposed as final public fields for callers to read.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quavomex.server.ctshelper.weiget.PerMediumBoldTextView;

public abstract class ImageTextBinding extends ViewDataBinding {

  // views
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final PerMediumBoldTextView titleText;
  @NonNull
  public final TextView subtitleText;

  public ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, PerMediumBoldTextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
