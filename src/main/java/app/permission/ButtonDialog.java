/*
 * Shows a two-button dialog with a title. Each side is styled and wired from its own ButtonConfig.
 * initViews copies the texts, applies only the colors and backgrounds that are non-null, and
 * attaches a listener to each button. Each listener runs that config's action and then dismisses
 * the dialog. The dismissal reaches onDismiss, which runs the optional onDismissCallback.
 */
package app.permission;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;

import com.quavomex.server.ctshelper.App;
import com.quavomex.server.ctshelper.R;

import app.databinding2.ButtonDialogBinding;
import app.ui.base.BaseDialogFragment;
import app.ui.base.BaseViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ButtonDialog extends BaseDialogFragment<BaseViewModel, ButtonDialogBinding> {
    public final String title;
    public final ButtonConfig leftBtn;
    public final ButtonConfig rightBtn;
    public final Function0<Unit> onDismissCallback;
    public final Resources resources;

    public ButtonDialog(String title, ButtonConfig leftBtn, ButtonConfig rightBtn, Function0<Unit> onDismissCallback) {
        super();
        this.title = title;
        this.leftBtn = leftBtn;
        this.rightBtn = rightBtn;
        this.onDismissCallback = onDismissCallback;
        // The resources are taken from the application object when the dialog is constructed, so
        // colors can be resolved without the fragment's context.
        this.resources = App.getInstance().getResources();
    }

    // mask 中置位的参数使用默认值 null
    public ButtonDialog(String title, ButtonConfig leftBtn, ButtonConfig rightBtn, Function0<Unit> onDismissCallback,
                        int mask) {
        // Only bit 8 is tested here. With mask 8 the dismiss callback is dropped and both button
        // configs are kept as given.
        this(title, leftBtn, rightBtn, (mask & 8) != 0 ? null : onDismissCallback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.per_dialog_tow_btn_h;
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
        // leftBtn and rightBtn are dereferenced here without checks, so both must be non-null
        // before the dialog's views are set up.
        getBinding().title.setText(title);
        getBinding().leftBtn.setText(leftBtn.text);
        getBinding().rightBtn.setText(rightBtn.text);
        // A null color or background leaves the value from the layout in place.
        if (leftBtn.textColorRes != null) {
            getBinding().leftBtn.setTextColor(resources.getColor(leftBtn.textColorRes));
        }
        if (rightBtn.textColorRes != null) {
            getBinding().rightBtn.setTextColor(resources.getColor(rightBtn.textColorRes));
        }
        if (leftBtn.backgroundRes != null) {
            getBinding().leftBtn.setBackgroundResource(leftBtn.backgroundRes);
        }
        if (rightBtn.backgroundRes != null) {
            getBinding().rightBtn.setBackgroundResource(rightBtn.backgroundRes);
        }
        getBinding().leftBtn.setOnClickListener(new LeftButtonClickListener(this));
        getBinding().rightBtn.setOnClickListener(new RightButtonClickListener(this));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // This runs on every dismissal, including the dismiss that follows a button click. The
        // callback runs after the superclass has finished its own dismiss handling.
        super.onDismiss(dialog);
        if (onDismissCallback != null) {
            onDismissCallback.invoke();
        }
    }
}
