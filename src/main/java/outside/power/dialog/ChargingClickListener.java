/*
 * Click handler that switches the held PowerDialogFragment to its charging view through
 * showCharging. The fragment's choose view attaches it to the AC device item.
 */
package outside.power.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ChargingClickListener implements View.OnClickListener {
    public final PowerDialogFragment fragment;

    @Override
    public final void onClick(View view) {
        PowerDialogFragment powerDialogFragment = this.fragment;
        Intrinsics.checkNotNullParameter(powerDialogFragment, "this$0");
        powerDialogFragment.showCharging();
    }

    public ChargingClickListener(PowerDialogFragment fragment) {
        this.fragment = fragment;
    }
}
