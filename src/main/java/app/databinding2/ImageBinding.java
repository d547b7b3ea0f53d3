/*
 * Base binding whose constructor takes an ImageView but forwards only the standard three arguments
 * to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding extends ViewDataBinding {
    public ImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView scrollSrc) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
