/*
 * Animator listener that drives the result phase of OptimizeFragment. On start it writes "已防护"
 * plus the formatted total protection time into the content text. It then makes the title, content
 * and target Lottie visible but fully transparent and starts the Lottie playback. On end it moves
 * the shared-element transition name from the loading animation to the target Lottie, then runs
 * the fragment's optional completion callback.
 */
package app.home.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import app.lib.view.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class StateAnimatorListener extends AnimatorListenerAdapter {
    public final OptimizeFragment fragment;

    public StateAnimatorListener(OptimizeFragment optimizeFragment) {
        this.fragment = optimizeFragment;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // The binding is touched only while the fragment is still attached, and a detached
        // fragment gets no callback.
        if (!this.fragment.isDetached()) {
            // Transition names should be unique in a view hierarchy, so the loading view's name is
            // cleared before "lottie_view" is assigned to the target view.
            OptimizeFragment.bindingOf(this.fragment).loadingAnimation.setTransitionName(null);
            OptimizeFragment.bindingOf(this.fragment).targetLottieView.setTransitionName("lottie_view");
            Function0<Unit> onFinished = this.fragment.onFinished;
            if (onFinished != null) {
                onFinished.invoke();
            }
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        OptimizeFragment.bindingOf(this.fragment).tvStateContent.setText("已防护" + ProtectionTimeUtil.INSTANCE.formatTime(ProtectionTimeUtil.INSTANCE.getTotalProtectionTime()));
        // Alpha is set to 0 before show, so the views become visible without a flash and stay
        // unseen until their alpha is raised.
        OptimizeFragment.bindingOf(this.fragment).tvStateTitle.setAlpha(0.0f);
        OptimizeFragment.bindingOf(this.fragment).tvStateContent.setAlpha(0.0f);
        TextView textView = OptimizeFragment.bindingOf(this.fragment).tvStateTitle;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvStateTitle");
        ViewUtils.show(textView);
        TextView textView2 = OptimizeFragment.bindingOf(this.fragment).tvStateContent;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.tvStateContent");
        ViewUtils.show(textView2);
        OptimizeFragment.bindingOf(this.fragment).targetLottieView.setAlpha(0.0f);
        LottieAnimationView lottieAnimationView = OptimizeFragment.bindingOf(this.fragment).targetLottieView;
        Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "binding.targetLottieView");
        ViewUtils.show(lottieAnimationView);
        OptimizeFragment.bindingOf(this.fragment).targetLottieView.playAnimation();
    }
}
