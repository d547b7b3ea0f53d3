/*
 * Base binding for a Wi-Fi list screen that keeps six layout views and a bindable
 * WifiListViewModel. setViewModel is left for subclasses to implement.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavomex.server.ctshelper.function.wifilist.viewmodel.WifiListViewModel;
import com.quavomex.server.ctshelper.weiget.PerCommonTitleBar;

public abstract class WifiListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout actionPanel;

    @NonNull
    public final RecyclerView listView;

    @Bindable
    public WifiListViewModel viewModel;

    public WifiListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout rootLayout, FrameLayout container, NestedScrollView scrollView,
        LinearLayout llLocation, LinearLayout llAction, PerCommonTitleBar perCommonTitleBar,
        RecyclerView rvWifiList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.frameContainer = container;
        this.scrollView = scrollView;
        // leftPanel and actionPanel are filled from the llLocation and llAction arguments, and
        // listView from rvWifiList.
        this.leftPanel = llLocation;
        this.actionPanel = llAction;
        this.listView = rvWifiList;
    }

    public abstract void setViewModel(@Nullable WifiListViewModel viewModel);
}
