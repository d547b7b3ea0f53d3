/*
 * Ends the gauge animation. It cancels the helper's running animators, then animates from the
 * Lottie view's current progress back to zero and runs VelocityAnimEndAction when that finishes.
 * The new animator is stored on the helper as its second animator, so a later cancelAnimators call
 * can reach it.
 */
package app.net.speed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.quavomex.server.ctshelper.function.velocity.PerVelocityActivity;
import com.quavomex.server.ctshelper.function.velocity.VelocityAnimEndAction;
import com.quavomex.server.ctshelper.function.velocity.PerVelocityAnimHelpLifecycle;

import app.log.AppLog;

public final class VelocityAnimObserver implements Observer {
  public final PerVelocityActivity activity;

  public VelocityAnimObserver(PerVelocityActivity perVelocityActivity) {
    this.activity = perVelocityActivity;
  }

  @Override
  public final void onChanged(Object obj) {
    PerVelocityActivity activity = this.activity;
    PerVelocityAnimHelpLifecycle animHelper = activity.mAnimHelper;
    LottieAnimationView lottie = activity.getBinding().lottie;
    VelocityAnimEndAction finish = new VelocityAnimEndAction(activity);
    // Cancelled first so that no earlier animator keeps driving progress while the return runs.
    animHelper.cancelAnimators();
    PerVelocityAnimHelpLifecycle.ProgressUpdateListener updateListener =
        new PerVelocityAnimHelpLifecycle.ProgressUpdateListener(lottie);
    // Runs the animation back to zero; a full run back takes 2 seconds.
    int progress = (int) (lottie.getProgress() * 100);
    // Progress 0.5 gives 50, so the return takes 50 * 2000 / 100 = 1000 ms. Progress 0 gives a
    // duration of zero.
    int duration = progress * 2000 / 100;
    AppLog.log("PerVelocityViewModel::\u7ed3\u675f\u52a8\u753b\u65f6\u957f::" + duration);
    ValueAnimator animator = ObjectAnimator.ofInt(new int[]{progress, 0}).setDuration(duration);
    animator.setInterpolator(new LinearInterpolator());
    // The update listener is built around the Lottie view and receives each animated value.
    animator.addUpdateListener(updateListener);
    animator.addListener(new AnimatorEndListener(finish));
    animator.start();
    animHelper.secondAnimator = animator;
  }
}
