/*
 * Maps an item list to VISIBLE only when it holds exactly one item, and to GONE otherwise. For
 * example, null and sizes 0, 1 and 3 give GONE, GONE, VISIBLE and GONE.
 */
package app.wifi.list.viewmodel;

import android.view.View;

import androidx.arch.core.util.Function;

import com.quavomex.server.ctshelper.function.wifilist.model.WifiListItemModel;

import java.util.List;

public final class ListSingleItemVisibilityFunction implements Function<List<? extends WifiListItemModel>, Integer> {
    public static final ListSingleItemVisibilityFunction INSTANCE = new ListSingleItemVisibilityFunction();

    @Override // androidx.arch.core.util.Function
    public final Integer apply(List<? extends WifiListItemModel> list) {
        List<? extends WifiListItemModel> list2 = list;
        // Only the size check decides the result. The null check guards against calling size on
        // null.
        return ((list2 == null || list2.isEmpty()) || list2.size() != 1) ? View.GONE : View.VISIBLE;
    }
}
