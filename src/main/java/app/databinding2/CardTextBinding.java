/*
 * Abstract binding that exposes a card, a body text view, a title and the root view as final
 * public fields, so callers reach each view directly. rootView is filled from the same root that
 * goes to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardTextBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView text;

  @NonNull
  public final AppCompatTextView title;
  @NonNull
  public final View rootView;

  /**
   * Arguments arrive as card, text, title. A subclass must pass its mapped views in this order,
   * because text and title are both text views and a swap would still compile.
   */
  public CardTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, TextView text, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.text = text;
    this.title = title;
    this.rootView = _root;
  }
}
