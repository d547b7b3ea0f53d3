/*
 * Closes WifiStateDialog's host activity on a tap, finishing it first and then suppressing the
 * exit transition.
 */
package app.outside.ui;

import android.app.Activity;
import android.view.View;

import com.zenralix.matrix.SystemInfo;

import kotlin.jvm.internal.Intrinsics;

/**
 * Finishes the dialog's activity without a transition, but only when SystemInfo.isActivityAlive accepts it.
 */
public final class FinishClickListener implements View.OnClickListener {
    public final WifiStateDialog owner;

    public FinishClickListener(WifiStateDialog wifiStateDialog) {
        this.owner = wifiStateDialog;
    }

    @Override
    public final void onClick(View view) {
        WifiStateDialog this_clickFinish = this.owner;
        Intrinsics.checkNotNullParameter(this_clickFinish, "this$0");
        if (SystemInfo.isActivityAlive(this_clickFinish.getActivity())) {
            Activity activity = this_clickFinish.getActivity();
            if (activity != null) {
                activity.finish();
            }
            // overridePendingTransition(0, 0) follows finish so the activity leaves with no
            // animation; each getActivity result is null-checked because the fragment may have
            // been detached.
            Activity activity2 = this_clickFinish.getActivity();
            if (activity2 != null) {
                activity2.overridePendingTransition(0, 0);
            }
        }
    }
}
