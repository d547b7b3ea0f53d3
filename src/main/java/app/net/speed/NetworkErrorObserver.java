/*
 * On a network error event, shows the activity's error dialog unless a retry is in progress. The
 * dialog is built once and stored on the activity, so later events reuse the same instance.
 */
package app.net.speed;

import androidx.lifecycle.Observer;

import com.quavomex.server.ctshelper.function.velocity.PerVelocityActivity;

import app.permission.ConfirmDialog;
import app.ui.base.BaseDialogFragment;

public final class NetworkErrorObserver implements Observer {
  public final PerVelocityActivity activity;

  public NetworkErrorObserver(PerVelocityActivity perVelocityActivity) {
    this.activity = perVelocityActivity;
  }

  @Override
  public final void onChanged(Object obj) {
    PerVelocityActivity activity = this.activity;
    // A retry value of true suppresses the dialog, while null or false lets it show.
    if (!Boolean.TRUE.equals(activity.getViewModel().retryEvent.getValue())) {
      ConfirmDialog dialog = activity.networkErrorDialog;
      // The dialog's button finishes the activity through CloseClickListener.
      if (dialog == null) {
        dialog = new ConfirmDialog("\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", "\u6211\u77e5\u9053\u4e86",
            new CloseClickListener(activity));
        activity.networkErrorDialog = dialog;
      }
      // This check stops repeated error events from showing the same dialog a second time while it
      // is already up.
      if (!dialog.isDialogShowing()) {
        BaseDialogFragment.showInActivityWithDefaults(dialog, activity, null, 2, null);
      }
    }
  }
}
