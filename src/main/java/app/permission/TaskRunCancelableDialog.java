/*
 * Shows a two-choice dialog with an optional custom title. Cancel reports onContinueClick and
 * confirm reports onExitClick. Each listener dismisses the dialog before it calls the callback.
 * The dialog ignores cancel requests and outside touches.
 */
package app.permission;

import android.app.Dialog;

import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.base.PerBaseTaskRunActivity.BackDialogListener;

import app.databinding2.TaskRunCancelableBinding;
import app.ui.base.BaseDialogFragment;
import app.ui.base.BaseViewModel;

public final class TaskRunCancelableDialog extends BaseDialogFragment<BaseViewModel, TaskRunCancelableBinding> {
    /**
     * The callback is a public mutable field with no default. It must be set before a button is
     * clicked, or the click only dismisses the dialog.
     */
    public BackDialogListener callback;
    public final String title;

    public TaskRunCancelableDialog() {
        title = null;
    }

    // mask 中置位时标题使用默认值 null
    public TaskRunCancelableDialog(String title, int mask) {
        // Bit 1 nulls the title. The no-argument constructor also leaves the title null.
        this.title = (mask & 1) != 0 ? null : title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.per_dialog_usage_permission;
    }

    @Override
    public Class<BaseViewModel> getViewModelClass() {
        return BaseViewModel.class;
    }

    @Override
    public boolean isBackKeyEnabled() {
        return true;
    }

    @Override
    public void setupDialog(Dialog dialog) {
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initViews() {
        getBinding().cancelBtn.setOnClickListener(new TaskRunCancelClickListenerV(this));
        getBinding().confirmBtn.setOnClickListener(new TaskRunConfirmClickListenerV(this));
        // A null title keeps the title text that comes from the layout.
        if (title != null) {
            getBinding().title.setText(title);
        }
    }
}
