/*
 * Holds an edit text, three text views, a title bar and a frame container, assigned from
 * constructor arguments by position. Nine views are passed and six are stored: rootLayout,
 * imageView and textView have no field, and the frameLayout field takes the third argument, not
 * rootLayout.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quavomex.server.ctshelper.weiget.PerCommonTitleBar;
import com.quavomex.server.ctshelper.weiget.PerMediumBoldTextView;

public abstract class EditBinding extends ViewDataBinding {

  // views
  @NonNull
  public final TextView firstText;
  @NonNull
  public final TextView secondText;
  @NonNull
  public final EditText editText;
  @NonNull
  public final TextView thirdText;
  @NonNull
  public final PerCommonTitleBar titleBar;
  @NonNull
  public final FrameLayout frameLayout;

  public EditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout, EditText editText, FrameLayout frameLayout, ImageView imageView,
      PerCommonTitleBar titleBar, PerMediumBoldTextView textView, TextView firstText,
      TextView secondText, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.editText = editText;
    this.frameLayout = frameLayout;
    this.thirdText = thirdText;
    this.titleBar = titleBar;
  }
}
