package outside.power.dialog;

import com.zenralix.matrix.SystemInfo;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posted with a delay by the checking state to switch the fragment to the charging state.
 */
public final class ChargingDelayTask implements Runnable {
    public final PowerDialogFragment fragment;

    @Override
    public final void run() {
        PowerDialogFragment powerDialogFragment = this.fragment;
        Intrinsics.checkNotNullParameter(powerDialogFragment, "this$0");
        // Switches only if SystemInfo.isActivityAlive accepts the activity, which is null once the fragment is
        // detached.
        if (SystemInfo.isActivityAlive(powerDialogFragment.getActivity())) {
            powerDialogFragment.showCharging();
        }
    }

    public ChargingDelayTask(PowerDialogFragment fragment) {
        this.fragment = fragment;
    }
}
