package app.wifi.list.viewmodel;

import androidx.arch.core.util.Function;

import app.wifi.ui.detail.DetailItem;

import com.quavomex.server.ctshelper.function.wifilist.WifiManagerHelper;

import java.util.List;

public final class WifiListVisibilityFunction implements Function<List<? extends DetailItem>, Integer> {
    public static final WifiListVisibilityFunction INSTANCE = new WifiListVisibilityFunction();

    @Override // androidx.arch.core.util.Function
    public final Integer apply(List<? extends DetailItem> list) {
        List<? extends DetailItem> list2 = list;
        // 8 is View.GONE and 0 is View.VISIBLE. The view shows only when the list has items and
        // there is no active connection.
        return ((list2 == null || list2.isEmpty()) || WifiManagerHelper.instance.getActiveConnectionInfo() != null) ? 8 : 0;
    }
}
