/*
 * Shows a view only when the item list has entries and WifiManagerHelper reports no active
 * connection. A null or empty list, or any active connection, gives GONE.
 */
package app.wifi.list.viewmodel;

import android.view.View;

import androidx.arch.core.util.Function;

import com.quavomex.server.ctshelper.function.wifilist.model.WifiListItemModel;

import com.quavomex.server.ctshelper.function.wifilist.WifiManagerHelper;

import java.util.List;

public final class WifiListVisibilityFunction implements Function<List<? extends WifiListItemModel>, Integer> {
    public static final WifiListVisibilityFunction INSTANCE = new WifiListVisibilityFunction();

    @Override // androidx.arch.core.util.Function
    public final Integer apply(List<? extends WifiListItemModel> list) {
        List<? extends WifiListItemModel> list2 = list;
        // The connection is queried on each apply, not when the list was loaded. A change in
        // connection alone does not trigger a new result until the list emits again.
        return ((list2 == null || list2.isEmpty()) || WifiManagerHelper.INSTANCE.getActiveConnectionInfo() != null) ? View.GONE : View.VISIBLE;
    }
}
