/*
 * Copies each emitted step list into the OptimizeFragment's adapter and redraws the whole list.
 */
package app.home.main;

import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OptimizationListObserver implements Observer {

    public final OptimizeFragment owner;

    @Override
    public final void onChanged(Object obj) {
        OptimizeFragment owner = this.owner;
        List<HomeOptimizationInfo> list = (List<HomeOptimizationInfo>) obj;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // A null emission, or an adapter not yet created, skips the update and leaves the old rows
        // on screen.
        if (list != null) {
            OptimizationAdapter optimizationAdapter = owner.adapter;
            if (optimizationAdapter != null) {
                Intrinsics.checkNotNullParameter(list, "list");
                // The elements are copied into the adapter's own items collection, so the adapter
                // keeps its list object. The row objects themselves are still shared with the
                // emitted list.
                optimizationAdapter.items.clear();
                optimizationAdapter.items.addAll(list);
                // Every row is rebound, because no per-item diff is computed.
                optimizationAdapter.notifyDataSetChanged();
            }
        }
    }

    public OptimizationListObserver(OptimizeFragment owner) {
        this.owner = owner;
    }
}
