/*
 * Base binding for a splash layout that keeps a single FrameLayout. SplashFrameBindingImpl
 * supplies it from the one slot that mapBindings returns and binds nothing else.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SplashFrameBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    /**
     * The container is stored as given. SplashFrameBindingImpl passes the root itself.
     */
    public SplashFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
