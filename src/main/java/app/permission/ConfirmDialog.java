/*
 * Shows a tip text with a single confirm control. Clicking it dismisses the dialog and then
 * forwards the click to the optional onConfirmClick listener.
 */
package app.permission;

import android.app.Dialog;
import android.view.View;

import com.quavomex.server.ctshelper.R;

import app.databinding2.TwoTextBaseBinding;
import app.ui.base.BaseDialogFragment;
import app.ui.base.BaseViewModel;

public final class ConfirmDialog extends BaseDialogFragment<BaseViewModel, TwoTextBaseBinding> {
    public final String tips;
    public final String confirmBtnText;
    public final View.OnClickListener onConfirmClick;

    public ConfirmDialog(String tips, String confirmBtnText, View.OnClickListener onConfirmClick) {
        super();
        this.tips = tips;
        this.confirmBtnText = confirmBtnText;
        this.onConfirmClick = onConfirmClick;
    }

    // mask 中置位的参数使用默认值
    public ConfirmDialog(String tips, String confirmBtnText, View.OnClickListener onConfirmClick, int mask) {
        // Bit 1 uses the default tip, bit 2 uses the default button text, and bit 4 nulls the
        // listener. Mask 7 sets all three, so the passed values are ignored.
        this((mask & 1) != 0 ? "该功能需要联网使用" : tips,
                (mask & 2) != 0 ? "立即使用" : confirmBtnText,
                (mask & 4) != 0 ? null : onConfirmClick);
    }

    public ConfirmDialog() {
        // This passes mask 7, so the dialog gets both default texts and no listener.
        this(null, null, null, 7);
    }

    @Override
    public int getLayoutId() {
        return R.layout.per_dialog_confirm_tips;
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
        // mTextFirst acts as the confirm button: it shows the button text and receives the click.
        getBinding().mTextSecond.setText(tips);
        getBinding().mTextFirst.setText(confirmBtnText);
        getBinding().mTextFirst.setOnClickListener(new ConfirmDialogClickListener(this));
    }
}
