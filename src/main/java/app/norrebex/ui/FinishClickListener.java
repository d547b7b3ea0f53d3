/*
 * Click listener that finishes the PerUsageSettingActivity it was built with on any click, without
 * reading the clicked view.
 */
package app.norrebex.ui;

import android.view.View;

import com.quavomex.server.ctshelper.function.norrebex.PerUsageSettingActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final PerUsageSettingActivity activity;

    public FinishClickListener(PerUsageSettingActivity deepUsageSettingActivity) {
        this.activity = deepUsageSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
