/*
 * Abstract data-binding base for a layout holding an icon and two bold text views; it hands the
 * binding component, root and local field count to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.quavomex.server.ctshelper.weiget.PerMediumBoldTextView;

public abstract class BoldTitleIconBinding extends ViewDataBinding {
  public BoldTitleIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PerMediumBoldTextView boldTitleText, ImageView icon, PerMediumBoldTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
