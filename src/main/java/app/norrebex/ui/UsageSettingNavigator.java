/*
 * Handles the two buttons of the back dialog on PerNorreBexActivity. Continue opens
 * PerUsageSettingActivity, and exit finishes the flow activity.
 */
package app.norrebex.ui;

import android.app.Activity;
import android.content.Intent;

import com.quavomex.server.ctshelper.base.PerBaseTaskRunActivity;
import com.quavomex.server.ctshelper.function.norrebex.PerNorreBexActivity;
import com.quavomex.server.ctshelper.function.norrebex.PerUsageSettingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UsageSettingNavigator implements PerBaseTaskRunActivity.BackDialogListener {
    public final PerNorreBexActivity activity;

    public UsageSettingNavigator(PerNorreBexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContinueClick() {
        Activity activity = this.activity;
        // The activity field is widened to Activity here and checked for null before it is used to
        // build the intent.
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.startActivity(new Intent(activity, PerUsageSettingActivity.class));
    }

    @Override
    public void onExitClick() {
        // Exit closes only this activity, with no delay. The task observer instead uses
        // finishWithDelay.
        this.activity.finish();
    }
}
