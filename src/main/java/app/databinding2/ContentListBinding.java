/*
 * Base binding for a list screen that keeps its FrameLayout container and RecyclerView.
 * TitleListBindingImpl fills both from its id lookup.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavomex.server.ctshelper.weiget.PerCommonTitleBar;

public abstract class ContentListBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    public ContentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout container, RecyclerView rvContent, PerCommonTitleBar perCommonTitleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        // recyclerView comes from the rvContent argument, which TitleListBindingImpl takes from
        // its rv_content slot.
        this.recyclerView = rvContent;
    }
}
