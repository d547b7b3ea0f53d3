/*
 * Shows a two-button dialog where confirm reports onExitClick and cancel reports onContinueClick,
 * through the callback field. Unlike TaskRunCancelableDialog, it sets no cancel or outside-touch
 * restrictions in setupDialog.
 */
package app.permission;

import android.app.Dialog;

import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.base.PerBaseTaskRunActivity.BackDialogListener;

import app.databinding2.TaskRunBinding;
import app.ui.base.BaseDialogFragment;
import app.ui.base.BaseViewModel;

public final class TaskRunDialog extends BaseDialogFragment<BaseViewModel, TaskRunBinding> {
    /**
     * The callback is assigned from outside after construction. It stays null until then, and
     * clicks made before it is set only dismiss the dialog.
     */
    public BackDialogListener callback;

    @Override
    public int getLayoutId() {
        return R.layout.per_dialog_task_back;
    }

    @Override
    public Class<BaseViewModel> getViewModelClass() {
        return BaseViewModel.class;
    }

    @Override
    public void setupDialog(Dialog dialog) {
    }

    @Override
    public void initViews() {
        getBinding().confirmBtn.setOnClickListener(new TaskRunConfirmClickListener(this));
        getBinding().cancelBtn.setOnClickListener(new TaskRunCancelClickListener(this));
    }
}
