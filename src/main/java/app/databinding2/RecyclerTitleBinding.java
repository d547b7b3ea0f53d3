package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a titled list: the list and the text that confirms it.
 */
public abstract class RecyclerTitleBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.quavomex.server.ctshelper.weiget.PerMediumBoldTextView headerText;

  public RecyclerTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      com.quavomex.server.ctshelper.weiget.PerMediumBoldTextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.headerText = headerText;
  }
}
