/*
 * Advances the step list by one position for each message with what 1. arg1 is the current step
 * index: earlier rows become COMPLETE, the current row LOADING and later rows NORMAL. The same
 * list is re-emitted, and the next message is scheduled until the index passes 3, when
 * finishedLive becomes true. Nothing here posts the first message; the chain starts when a what 1
 * message is sent to timerHandler.
 */
package app.home.main;

import android.os.Handler;
import android.os.Message;

import com.quavomex.server.ctshelper.function.main.HomeOptimizationState;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class OptimizationTickCallback implements Handler.Callback {

    public final HomeOptimizationViewModel owner;

    @Override
    public final boolean handleMessage(Message obj) {
        HomeOptimizationViewModel owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(obj, "msg");

        if (obj.what == 1) {
            int i = obj.arg1;
            List<HomeOptimizationInfo> value = owner.optimizationItems.getValue();
            if (value != null) {
                int index = 0;
                for (HomeOptimizationInfo info : value) {
                    int next = index + 1;
                    // The index goes negative only after int overflow, which CollectionsKt reports
                    // by throwing.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    // Steps before the current one are done, the current one is loading.
                    if (index < i) {
                        info.setState(HomeOptimizationState.COMPLETE);
                    } else if (index == i) {
                        info.setState(HomeOptimizationState.LOADING);
                    } else {
                        info.setState(HomeOptimizationState.NORMAL);
                    }
                    index = next;
                }
                // The list is mutated in place, and setValue with the same list object still
                // notifies observers, so they see the new states.
                owner.optimizationItems.setValue(value);
            }
            // Timing from arg1 0: indexes 0, 1 and 2 each wait 2000 ms and index 3 waits 1000 ms,
            // so finished is set after about 7 seconds. At arg1 4, every row of a four-row list is
            // COMPLETE.
            if (i > 3) {
                owner.finishedLive.setValue(Boolean.TRUE);
            } else {
                Message obtainMessage = owner.timerHandler.obtainMessage();
                Intrinsics.checkNotNullExpressionValue(obtainMessage, "mHandler.obtainMessage()");
                obtainMessage.what = 1;
                obtainMessage.arg1 = i + 1;
                owner.timerHandler.sendMessageDelayed(obtainMessage, i < 3 ? 2000L : 1000L);
            }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    public OptimizationTickCallback(HomeOptimizationViewModel owner) {
        this.owner = owner;
    }
}
