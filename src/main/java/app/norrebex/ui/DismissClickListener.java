/*
 * Dialog button handler that dismisses the dialog it was clicked in. It holds no state, so the
 * single INSTANCE can be shared by every dialog.
 */
package app.norrebex.ui;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // A null dialog throws here before dismiss is reached.
        Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
        dialogInterface.dismiss();
    }
}
