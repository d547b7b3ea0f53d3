/*
 * Maps an item list to a view visibility: GONE for null or empty, VISIBLE otherwise. Being
 * stateless, one shared INSTANCE can serve every LiveData transformation.
 */
package app.wifi.list.viewmodel;

import android.view.View;

import androidx.arch.core.util.Function;

import com.quavomex.server.ctshelper.function.wifilist.model.WifiListItemModel;

import java.util.List;

public final class ListEmptyVisibilityFunction implements Function<List<? extends WifiListItemModel>, Integer> {
    public static final ListEmptyVisibilityFunction INSTANCE = new ListEmptyVisibilityFunction();

    @Override // androidx.arch.core.util.Function
    public final Integer apply(List<? extends WifiListItemModel> list) {
        List<? extends WifiListItemModel> it = list;
        return (it == null || it.isEmpty()) ? View.GONE : View.VISIBLE;
    }
}
