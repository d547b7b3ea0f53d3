package app.norrebex.ui;

import com.zenralix.matrix.SystemInfo;
import com.quavomex.server.ctshelper.function.norrebex.PerUsageSettingActivity;

/**
 * Last link of the step chain; it finishes the activity only when SystemInfo.isActivityAlive returns true.
 */
public final class FinishIfSafeRunnable implements Runnable {
    public final PerUsageSettingActivity activity;

    public FinishIfSafeRunnable(PerUsageSettingActivity deepUsageSettingActivity) {
        this.activity = deepUsageSettingActivity;
    }

    @Override
    public final void run() {
        PerUsageSettingActivity activity = this.activity;
        if (SystemInfo.isActivityAlive(activity)) {
            activity.finish();
        }
    }
}
