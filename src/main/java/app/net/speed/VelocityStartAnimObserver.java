/*
 * Acts as a LiveData observer that, on every change and ignoring the delivered value, restarts the
 * speed-test Lottie animation through the activity's animation helper. It cancels the helper's
 * previous animators, then chains a one-shot 0→70 progress ramp into an endlessly repeating
 * 70→90→70 loop. Both stages feed progress listeners bound to the activity's lottie view. The
 * resulting set is stored on the helper as firstAnimator. The helper must be initialized before
 * any change is delivered, or a Kotlin uninitialized-property exception is thrown.
 */
package app.net.speed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.quavomex.server.ctshelper.function.velocity.PerVelocityActivity;
import com.quavomex.server.ctshelper.function.velocity.PerVelocityAnimHelpLifecycle;

import app.databinding2.VelocityTestBinding;

import kotlin.jvm.internal.Intrinsics;

import app.log.AppLog;

public final class VelocityStartAnimObserver implements Observer {
    public final PerVelocityActivity activity;

    @Override
    public final void onChanged(Object obj) {
        PerVelocityActivity perVelocityActivity = this.activity;
        Intrinsics.checkNotNullParameter(perVelocityActivity, "this$0");
        PerVelocityAnimHelpLifecycle perVelocityAnimHelpLifecycle = perVelocityActivity.mAnimHelper;
        if (perVelocityAnimHelpLifecycle != null) {
            VelocityTestBinding velocityTestBinding = perVelocityActivity.getBinding();
            LottieAnimationView lottieAnimationView = velocityTestBinding.lottie;
            Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "binding.lottie");
            Intrinsics.checkNotNullParameter(lottieAnimationView, "lottie");
            perVelocityAnimHelpLifecycle.cancelAnimators();
            PerVelocityAnimHelpLifecycle.ProgressUpdateListener progressUpdateListener = new PerVelocityAnimHelpLifecycle.ProgressUpdateListener(lottieAnimationView);
            AnimatorSet animatorSet = new AnimatorSet();
            // A target-less int animator runs linearly from 0 to 70 over 1400 ms, about one unit
            // every 20 ms. Each value goes to a listener bound to the lottie view.
            ValueAnimator playingAnimator = ObjectAnimator.ofInt(new int[]{0, 70}).setDuration(1400L);
            playingAnimator.setInterpolator(new LinearInterpolator());
            playingAnimator.addUpdateListener(progressUpdateListener);
            ValueAnimator loadingAnimation = ObjectAnimator.ofInt(new int[]{70, 90, 70}).setDuration(800L);
            loadingAnimation.setInterpolator(new LinearInterpolator());
            // A repeat count of -1 is ValueAnimator.INFINITE. Each 800 ms cycle goes 70→90→70 and
            // ends where it began, so the loop is seamless and runs until something cancels it.
            loadingAnimation.setRepeatCount(-1);
            loadingAnimation.addUpdateListener(new PerVelocityAnimHelpLifecycle.ProgressUpdateListener(lottieAnimationView));
            // before() makes the loop start only after the 1400 ms ramp finishes, so the progress
            // never jumps back below 70.
            animatorSet.play(playingAnimator).before(loadingAnimation);
            animatorSet.start();
            AppLog.log(Intrinsics.stringPlus("PerVelocityViewModel::开始动画播放::动画1时长::", Long.valueOf(playingAnimator.getDuration())) + "  动画2时长::" + loadingAnimation.getDuration());
            perVelocityAnimHelpLifecycle.firstAnimator = animatorSet;
            return;
        }
        // Reached only when mAnimHelper is null. The Kotlin intrinsic always throws, so the
        // following throw null is never executed.
        Intrinsics.throwUninitializedPropertyAccessException("mAnimHelper");
        throw null;
    }

    public VelocityStartAnimObserver(PerVelocityActivity perVelocityActivity) {
        this.activity = perVelocityActivity;
    }
}
