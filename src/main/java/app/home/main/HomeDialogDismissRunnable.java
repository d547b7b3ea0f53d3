/*
 * Closes a LoadingDialog that is still showing: it cancels and clears the loading animator,
 * dismisses the dialog, then runs onCloseCallback.
 */
package app.home.main;

import android.animation.Animator;

import kotlin.jvm.internal.Intrinsics;

public final class HomeDialogDismissRunnable implements Runnable {

    public final LoadingDialog dialog;

    @Override
    public final void run() {
        LoadingDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");

        // The isShowing check turns a later run into a no-op, so the callback is not invoked again
        // for a dialog already dismissed.
        if (dialog.isShowing()) {
            Animator animator = dialog.loadingAnimator;
            if (animator != null) {
                animator.cancel();
            }
            dialog.loadingAnimator = null;
            dialog.dismiss();
            dialog.onCloseCallback.invoke();
        }
    }

    public HomeDialogDismissRunnable(LoadingDialog dialog) {
        this.dialog = dialog;
    }
}
