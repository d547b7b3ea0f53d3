/*
 * Handles TaskRunCancelableDialog's cancel button. It dismisses the dialog first and then reports
 * onContinueClick, if a callback is set. With no callback, the click only dismisses the dialog.
 */
package app.permission;

import android.view.View;

import com.quavomex.server.ctshelper.base.PerBaseTaskRunActivity.BackDialogListener;

public final class TaskRunCancelClickListenerV implements View.OnClickListener {
    public final TaskRunCancelableDialog dialog;

    public TaskRunCancelClickListenerV(TaskRunCancelableDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        BackDialogListener callback = dialog.callback;
        if (callback != null) {
            callback.onContinueClick();
        }
    }
}
