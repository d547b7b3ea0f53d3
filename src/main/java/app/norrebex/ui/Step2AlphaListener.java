/*
 * Animator listener that copies the current animated value into the alpha of the activity's
 * step2View. ShowStep2Runnable uses it to fade step 2 in.
 */
package app.norrebex.ui;

import android.animation.ValueAnimator;
import android.view.View;

import com.quavomex.server.ctshelper.function.norrebex.PerUsageSettingActivity;

public final class Step2AlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final PerUsageSettingActivity activity;

    public Step2AlphaListener(PerUsageSettingActivity deepUsageSettingActivity) {
        this.activity = deepUsageSettingActivity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object animatedValue = valueAnimator.getAnimatedValue();
        Float value;
        // A value that is not a Float leaves the alpha unchanged.
        if (animatedValue instanceof Float) {
            value = (Float) animatedValue;
        } else {
            value = null;
        }
        if (value != null) {
            float alpha = value;
            View step2View = this.activity.step2View;
            step2View.setAlpha(alpha);
        }
    }
}
