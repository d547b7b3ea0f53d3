/*
 * Shared, stateless key listener that BaseDialogFragment installs when isBackKeyEnabled returns
 * true.
 */
package app.ui.base;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 拦截返回键按下事件，使Dialog不会因返回键而关闭
 **/
public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {

    public static final BackKeyDismissListener instance = new BackKeyDismissListener();

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Returns true only for the back key's ACTION_DOWN. Every other key or action returns
        // false and reaches the dialog's own handling.
        return keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN;
    }
}
