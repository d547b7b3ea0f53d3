/*
 * Shows a blocking dialog, with a progress layout by default, that the user cannot cancel. It has
 * no views to set up.
 */
package app.permission;

import android.app.Dialog;

import com.quavomex.server.ctshelper.R;

import app.databinding2.ProgressBarBinding;
import app.ui.base.BaseDialogFragment;
import app.ui.base.BaseViewModel;

public final class DialogNoCancel extends BaseDialogFragment<BaseViewModel, ProgressBarBinding> {
    public final int layoutRes;
    public final Class<BaseViewModel> viewModelClass;

    // mask 中置位的参数使用默认值
    public DialogNoCancel(int layoutRes, Class<BaseViewModel> viewModelClass, int mask) {
        super();
        // Bit 1 replaces the layout with the progress layout and bit 2 replaces the view model
        // class with BaseViewModel. The no-argument constructor passes 3, so its 0 and null are
        // both replaced.
        if ((mask & 1) != 0) {
            layoutRes = R.layout.per_dialog_progress;
        }
        if ((mask & 2) != 0) {
            viewModelClass = BaseViewModel.class;
        }
        this.layoutRes = layoutRes;
        this.viewModelClass = viewModelClass;
    }

    public DialogNoCancel() {
        this(0, null, 3);
    }

    @Override
    public int getLayoutId() {
        return layoutRes;
    }

    @Override
    public Class<BaseViewModel> getViewModelClass() {
        return viewModelClass;
    }

    @Override
    public void setupDialog(Dialog dialog) {
        // Cancel and outside-touch are both turned off. The key listener then consumes every key
        // event except a back-key press.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(BackKeyBlocker.INSTANCE);
    }

    @Override
    public void initViews() {
    }
}
