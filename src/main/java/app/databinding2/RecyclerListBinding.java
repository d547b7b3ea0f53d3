/*
 * Abstract binding for a list screen that exposes a recycler view, a title text view and two
 * entries, each with an image, a linear layout and a text view, as final public fields. The
 * constructor copies its arguments into those fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  /**
   * Parameter names differ from the field names. The LinearLayouts textFirst and textSecond are
   * stored as layoutFirst and layoutSecond, textViewFirst and textViewSecond go to textFirst and
   * textSecond, and textThird becomes textTitle.
   */
  public RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, RecyclerView list, ImageView imageFirst, ImageView imageSecond,
      LinearLayout textFirst, LinearLayout textSecond, TextView textViewFirst,
      TextView textViewSecond, TextView textThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.layoutFirst = textFirst;
    this.layoutSecond = textSecond;
    this.textFirst = textViewFirst;
    this.textSecond = textViewSecond;
    this.textTitle = textThird;
  }
}
