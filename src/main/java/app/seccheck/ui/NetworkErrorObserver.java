/*
 * On any change of the observed value, shows a non-cancelable error dialog whose only button
 * closes the security check page. The dialog is built once and kept in the activity's
 * dialogFragment field, so later events reuse that one instance instead of stacking new dialogs.
 * Any exception thrown while building or showing it is caught and printed, and the page stays as
 * it is.
 */
package app.seccheck.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.quavomex.server.ctshelper.function.seccheck.PerSecCheckActivity;

import app.permission.ConfirmDialog;
import app.ui.base.BaseDialogFragment;

public final class NetworkErrorObserver implements Observer {
    public final PerSecCheckActivity activity;

    public NetworkErrorObserver(PerSecCheckActivity perSecCheckActivity) {
        this.activity = perSecCheckActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The observed value is never read; any emitted value triggers the dialog.
        PerSecCheckActivity perSecCheckActivity = this.activity;
        try {
            boolean skip = true;
            if (perSecCheckActivity.dialogFragment == null) {
                ConfirmDialog confirmDialog = new ConfirmDialog("网络错误，请稍后再试", "我知道了", new FinishClickListener(perSecCheckActivity));
                // With cancelable off, the back key and outside taps cannot dismiss the dialog, so
                // the button is the only way out.
                confirmDialog.setCancelable(false);
                perSecCheckActivity.dialogFragment = confirmDialog;
            }
            Fragment fragment = perSecCheckActivity.dialogFragment;
            // Show the dialog only when it is neither attached nor already showing
            if (!(fragment != null && fragment.isAdded()) && ((BaseDialogFragment) perSecCheckActivity.dialogFragment) != null && !((BaseDialogFragment) perSecCheckActivity.dialogFragment).isDialogShowing()) {
                skip = false;
            }
            if (!skip) {
                BaseDialogFragment baseDialogFragment = perSecCheckActivity.dialogFragment;
                if (baseDialogFragment != null) {
                    BaseDialogFragment.showInActivityWithDefaults(baseDialogFragment, perSecCheckActivity, null, 2, null);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
