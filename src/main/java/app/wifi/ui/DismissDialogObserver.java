/*
 * Closes the password dialog each time an observed LiveData emits, ignoring the emitted value and
 * printing any exception thrown by the dismissal instead of letting it escape.
 */
package app.wifi.ui;

import androidx.lifecycle.Observer;

public final class DismissDialogObserver implements Observer {
    public final WifiPwdInputFragment fragment;

    public DismissDialogObserver(WifiPwdInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        try {
            fragment.dismissAllowingStateLoss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
