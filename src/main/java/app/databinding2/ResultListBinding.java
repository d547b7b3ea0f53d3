package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.anim.CameraScanViewModel;

/**
 * The list of found devices under a count line, with a banner container below.
 */
public abstract class ResultListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDeviceCount;

  @Nullable
  public CameraScanViewModel mViewModel;

  public ResultListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adContainer, RecyclerView recyclerView, TextView tvDeviceCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.recyclerView = recyclerView;
    this.tvDeviceCount = tvDeviceCount;
  }

  public abstract void setViewModel(@Nullable CameraScanViewModel viewModel);
}
