/*
 * On any emission, if the PerPelvaTiaActivity is still alive, stores the current time under
 * HARDWARE_OPTING_TIME and calls finishWithDelay. The emitted value is ignored.
 */
package app.pelvatia;

import androidx.lifecycle.Observer;

import com.zenralix.matrix.SystemInfo;
import com.quavomex.server.ctshelper.base.PerBaseTaskRunActivity;
import com.quavomex.server.ctshelper.function.hardwareac.PerPelvaTiaActivity;

import app.clean.storage.SpUtils;

import kotlin.jvm.internal.Intrinsics;

public final class HardwareAccObserver implements Observer {

    public final PerPelvaTiaActivity activity;

    @Override
    public final void onChanged(Object l) {
        PerBaseTaskRunActivity task = this.activity;
        Intrinsics.checkNotNullParameter(task, "this$0");
        // The liveness check means no timestamp is written and finishWithDelay is not called for
        // an activity that is no longer alive.
        if (SystemInfo.isActivityAlive(task)) {
            SpUtils.putLong("HARDWARE_OPTING_TIME", System.currentTimeMillis());
            task.finishWithDelay();
        }
    }

    public HardwareAccObserver(PerPelvaTiaActivity activity) {
        this.activity = activity;
    }
}
