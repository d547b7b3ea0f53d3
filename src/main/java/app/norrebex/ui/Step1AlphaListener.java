/*
 * Animator listener that copies the current animated value into the alpha of the activity's
 * step1View. ShowStep1Runnable uses it to fade step 1 in.
 */
package app.norrebex.ui;

import android.animation.ValueAnimator;
import android.view.View;

import com.quavomex.server.ctshelper.function.norrebex.PerUsageSettingActivity;

public final class Step1AlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final PerUsageSettingActivity activity;

    public Step1AlphaListener(PerUsageSettingActivity deepUsageSettingActivity) {
        this.activity = deepUsageSettingActivity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object animatedValue = valueAnimator.getAnimatedValue();
        Float value;
        // Values that are not Float are ignored, so alpha changes only for float animators such as
        // ofFloat.
        if (animatedValue instanceof Float) {
            value = (Float) animatedValue;
        } else {
            value = null;
        }
        if (value != null) {
            float alpha = value;
            View step1View = this.activity.step1View;
            step1View.setAlpha(alpha);
        }
    }
}
