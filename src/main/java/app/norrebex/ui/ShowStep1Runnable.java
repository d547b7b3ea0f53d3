/*
 * First link of a timed two-step hint on PerUsageSettingActivity. It shows step 1, hides step 2
 * and fades step 1 in. It then schedules ShowStep2Runnable on the activity's handler, and that
 * runnable in turn schedules the finish.
 */
package app.norrebex.ui;

import android.animation.ValueAnimator;
import android.view.View;

import com.zenralix.matrix.SystemInfo;
import com.quavomex.server.ctshelper.function.norrebex.PerUsageSettingActivity;

public final class ShowStep1Runnable implements Runnable {
    public final PerUsageSettingActivity activity;

    public ShowStep1Runnable(PerUsageSettingActivity deepUsageSettingActivity) {
        this.activity = deepUsageSettingActivity;
    }

    @Override
    public final void run() {
        PerUsageSettingActivity activity = this.activity;
        // When SystemInfo.isActivityAlive returns false, the chain stops here and step 2 is never posted.
        if (SystemInfo.isActivityAlive(activity)) {
            View step1View = activity.step1View;
            // Only one step is visible at a time.
            step1View.setVisibility(View.VISIBLE);
            View step2View = activity.step2View;
            step2View.setVisibility(View.GONE);
            // The animator runs from 0 to 1 over one second. Step1AlphaListener copies each value
            // into step 1's alpha.
            ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
            animator.addUpdateListener(new Step1AlphaListener(activity));
            animator.setDuration(1000L);
            animator.start();
            // The delay counts from this call, not from the end of the animation. With a 1000 ms
            // fade, step 1 stays fully visible for about two seconds.
            activity.handler.postDelayed(new ShowStep2Runnable(activity), 3000L);
        }
    }
}
