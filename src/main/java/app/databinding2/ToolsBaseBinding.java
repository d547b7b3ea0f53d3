/*
 * Abstract binding base for the tools screen. It holds a title bar reference, received once
 * through the constructor, and a bindable view model field that subclasses set through
 * setToolsViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quavomex.server.ctshelper.function.tools.ToolsViewModel;

public abstract class ToolsBaseBinding extends ViewDataBinding {
    @Bindable
    public ToolsViewModel mToolsViewModel;
    
    public final @NonNull com.quavomex.server.ctshelper.weiget.PerCommonTitleBar mTitleBar;
    public ToolsBaseBinding(final Object localFieldCount, final View target,
        final int verifyRoot,
        final com.quavomex.server.ctshelper.weiget.PerCommonTitleBar mTitleBar) {
        super(localFieldCount, target, verifyRoot);
        this.mTitleBar = mTitleBar;
    }
    public abstract void setToolsViewModel(
        @Nullable com.quavomex.server.ctshelper.function.tools.ToolsViewModel ToolsViewModel);
}
