package app.wifi.list.viewmodel;

import androidx.arch.core.util.Function;

import app.wifi.ui.detail.DetailItem;

import java.util.List;

public final class ListEmptyVisibilityFunction implements Function<List<? extends DetailItem>, Integer> {
    public static final ListEmptyVisibilityFunction INSTANCE = new ListEmptyVisibilityFunction();

    @Override // androidx.arch.core.util.Function
    public final Integer apply(List<? extends DetailItem> list) {
        List<? extends DetailItem> it = list;
        // Returns GONE (8) for a null or empty list and VISIBLE (0) once the list has any item.
        return (it == null || it.isEmpty()) ? 8 : 0;
    }
}
