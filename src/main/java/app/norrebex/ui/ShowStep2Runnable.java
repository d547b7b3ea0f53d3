/*
 * Second link of the timed hint. It swaps the visible step from 1 to 2 and fades step 2 in. It
 * then schedules FinishIfSafeRunnable three seconds later on the same handler.
 */
package app.norrebex.ui;

import android.animation.ValueAnimator;
import android.view.View;

import com.zenralix.matrix.SystemInfo;
import com.quavomex.server.ctshelper.function.norrebex.PerUsageSettingActivity;

public final class ShowStep2Runnable implements Runnable {
    public final PerUsageSettingActivity activity;

    public ShowStep2Runnable(PerUsageSettingActivity deepUsageSettingActivity) {
        this.activity = deepUsageSettingActivity;
    }

    @Override
    public final void run() {
        PerUsageSettingActivity activity = this.activity;
        // When SystemInfo.isActivityAlive returns false, nothing is shown and no finish is scheduled.
        if (SystemInfo.isActivityAlive(activity)) {
            View step1View = activity.step1View;
            step1View.setVisibility(View.GONE);
            View step2View = activity.step2View;
            step2View.setVisibility(View.VISIBLE);
            // Step2AlphaListener applies each animated value from 0 to 1 to step 2's alpha over
            // one second.
            ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
            animator.addUpdateListener(new Step2AlphaListener(activity));
            animator.setDuration(1000L);
            animator.start();
            // Step 2 stays visible for about two seconds after its fade before the activity is
            // finished.
            activity.handler.postDelayed(new FinishIfSafeRunnable(activity), 3000L);
        }
    }
}
