/*
 * Handles the confirm click by dismissing the dialog first. It then passes the same clicked view
 * to the dialog's listener, if one is set.
 */
package app.permission;

import android.view.View;

public final class ConfirmDialogClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public ConfirmDialogClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        View.OnClickListener onConfirmClick = dialog.onConfirmClick;
        if (onConfirmClick != null) {
            onConfirmClick.onClick(view);
        }
    }
}
