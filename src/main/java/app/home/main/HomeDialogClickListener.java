/*
 * Forwards a click on a function row to the adapter's itemListener with the row item's type.
 * Clicks within 500 ms of the last accepted click are dropped.
 */
package app.home.main;

import android.view.View;

import app.clean.storage.TimeHolder;

import kotlin.jvm.internal.Intrinsics;

public final class HomeDialogClickListener implements View.OnClickListener {

    public final FunctionAdapter.FunctionViewHolder holder;
    public final FunctionAdapter adapter;

    @Override
    public final void onClick(View view) {
        FunctionAdapter.FunctionViewHolder viewHolder = this.holder;
        FunctionAdapter adapter = this.adapter;

        Intrinsics.checkNotNullParameter(viewHolder, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "this$1");

        long currentTime = System.currentTimeMillis();
        // TimeHolder.lastTime is static, so this 500 ms window is shared with any other code that
        // uses it. Example: last accepted at 10000, a click at 10300 gives 300 and is ignored; one
        // at 10600 gives 600, is accepted and stored. Math.abs also drops clicks when the clock
        // has moved back by less than 500 ms.
        long timeDiff = currentTime - TimeHolder.lastTime;
        boolean shouldProcess = Math.abs(timeDiff) > 500L;

        if (shouldProcess) {
            TimeHolder.lastTime = currentTime;
        }

        if (shouldProcess) {
            HomeBottomFunctionInfo item = viewHolder.item;
            // A row with no bound item still uses up the throttle slot but notifies nothing.
            if (item != null) {
                adapter.itemListener.onFunctionSelected(item.type);
            }
        }
    }

    public HomeDialogClickListener(FunctionAdapter.FunctionViewHolder holder, FunctionAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }
}
