package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavomex.server.ctshelper.weiget.PerCommonTitleBar;

/**
 * The deep-acceleration scan result: how many apps run in the background, their icons and the
 * button that cleans them.
 */
public abstract class BaseTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PerCommonTitleBar titleBar;

  @NonNull
  public final TextView unitText;

  public BaseTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, RecyclerView recyclerView, TextView unitText, TextView countText,
      TextView hintText, TextView actionButton, FrameLayout adContainer, PerCommonTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.unitText = unitText;
    this.countText = countText;
    this.hintText = hintText;
    this.actionButton = actionButton;
    this.adContainer = adContainer;
    this.titleBar = titleBar;
  }
}
