/*
 * Holds a frame container, a list, a title bar and a scroll view, assigned from constructor
 * arguments by position. The LinearLayout argument rootView is accepted but stored in no field,
 * yet it still counts when matching later arguments to fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavomex.server.ctshelper.weiget.PerCommonTitleBar;

public abstract class ListBinding extends ViewDataBinding {

  // views
  @NonNull
  public final FrameLayout frameLayout;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final PerCommonTitleBar titleBar;
  @NonNull
  public final NestedScrollView scrollView;

  public ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, LinearLayout rootView, NestedScrollView scrollView, RecyclerView recyclerView, PerCommonTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }
}
