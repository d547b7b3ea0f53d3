/*
 * Closes OutsideDialogFragment when its close icon is tapped, by finishing the host activity with
 * overridePendingTransition(0, 0) so that no exit animation plays.
 */
package app.outside.ui;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zenralix.matrix.SystemInfo;

import kotlin.jvm.internal.Intrinsics;

public final class CloseClickListener implements View.OnClickListener {
    public final OutsideDialogFragment owner;

    public CloseClickListener(OutsideDialogFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment this_finishSelf = this.owner;
        Intrinsics.checkNotNullParameter(this_finishSelf, "this$0");
        Activity activity = this_finishSelf.getActivity();
        // Nothing happens when the fragment is detached or SystemInfo.isActivityAlive returns false.
        if (activity != null && SystemInfo.isActivityAlive(activity)) {
            activity.finish();
            // This is called right after finish so that the zero-duration transition applies to
            // this activity's exit.
            activity.overridePendingTransition(0, 0);
        }
    }
}
