/*
 * Click handler that moves the held PowerDialogFragment to its checking view through showChecking,
 * which later switches to the charging view. It is attached to the USB device item.
 */
package outside.power.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CheckingClickListener implements View.OnClickListener {
    public final PowerDialogFragment fragment;

    @Override
    public final void onClick(View view) {
        PowerDialogFragment powerDialogFragment = this.fragment;
        Intrinsics.checkNotNullParameter(powerDialogFragment, "this$0");
        powerDialogFragment.showChecking();
    }

    public CheckingClickListener(PowerDialogFragment fragment) {
        this.fragment = fragment;
    }
}
