/*
 * Abstract data-binding base that passes the binding component, root view and local field count up
 * to ViewDataBinding for subclasses such as ShadowBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {
    public BaseBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            FrameLayout frameLayout,
            LinearLayout linearLayout,
            View view) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
