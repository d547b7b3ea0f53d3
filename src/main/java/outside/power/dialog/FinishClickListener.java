/*
 * Click handler for the dialog's close icon. It finishes the fragment's host activity, but only
 * when the fragment is attached and SystemInfo.isActivityAlive accepts the activity.
 */
package outside.power.dialog;

import android.app.Activity;
import android.view.View;

import com.zenralix.matrix.SystemInfo;

import kotlin.jvm.internal.Intrinsics;

public
final class FinishClickListener implements View.OnClickListener {
  public final PowerDialogFragment fragment;

  @Override
  public final void onClick(View view) {
    PowerDialogFragment powerDialogFragment = this.fragment;
    Intrinsics.checkNotNullParameter(powerDialogFragment, "this$0");
    Activity activity = powerDialogFragment.getActivity();
    if (activity != null && SystemInfo.isActivityAlive(activity)) {
      activity.finish();
      // Zero animation resources suppress the exit transition, so the dialog vanishes at once.
      activity.overridePendingTransition(0, 0);
    }
  }

  public FinishClickListener(PowerDialogFragment fragment) {
    this.fragment = fragment;
  }
}
