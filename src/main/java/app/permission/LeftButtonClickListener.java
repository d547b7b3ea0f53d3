/*
 * Handles a click on ButtonDialog's left button. It runs the left config's action, if any, while
 * the dialog is still showing, and then dismisses the dialog.
 */
package app.permission;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LeftButtonClickListener implements View.OnClickListener {
    public final ButtonDialog dialog;

    public LeftButtonClickListener(ButtonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Function0<Unit> onClick = dialog.leftBtn.onClick;
        if (onClick != null) {
            onClick.invoke();
        }
        dialog.dismiss();
    }
}
