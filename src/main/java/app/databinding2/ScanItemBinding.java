package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavomex.server.ctshelper.R;

/**
 * One scan row: its status icon, which spins while the step runs, a title and a line of content.
 */
public abstract class ScanItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView anim;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  public ScanItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView anim, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anim = anim;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ScanItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.per_item_camera_scan, root, attachToRoot);
  }
}
