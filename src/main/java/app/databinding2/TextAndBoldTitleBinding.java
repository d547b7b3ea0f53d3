/*
 * Abstract binding for a layout with a plain title text view and a bold text view, both exposed as
 * final public fields. The constructor takes the plain view first, then the bold one, and hands
 * the root to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.quavomex.server.ctshelper.weiget.PerMediumBoldTextView;

public abstract class TextAndBoldTitleBinding extends ViewDataBinding {
  @NonNull
  public final PerMediumBoldTextView boldTitleText;

  @NonNull
  public final AppCompatTextView titleText;

  public TextAndBoldTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, PerMediumBoldTextView boldTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.boldTitleText = boldTitleText;
  }
}
