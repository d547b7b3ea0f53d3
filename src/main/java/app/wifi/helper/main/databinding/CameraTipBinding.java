package app.wifi.helper.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The tips page: a title bar over the list of tips.
 */
public abstract class CameraTipBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  public CameraTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
