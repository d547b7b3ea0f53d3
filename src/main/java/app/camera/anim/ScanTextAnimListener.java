/*
 * Drives the second scan step's indicators from an animation. At start it hides the loading state
 * on textView's second step. At end it stops the loading animation on iconView's second step and
 * swaps in the done icon. Cancel and repeat do nothing beyond the null check.
 */
package app.camera.anim;

import android.animation.Animator;

import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.function.camera.widget.PerCameraScanItemView;

import app.databinding2.AnimBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ScanTextAnimListener implements Animator.AnimatorListener {
    public final AnimBinding iconView;
    public final AnimBinding textView;

    public ScanTextAnimListener(AnimBinding animBinding, AnimBinding animBinding2) {
        this.iconView = animBinding;
        this.textView = animBinding2;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        PerCameraScanItemView perCameraScanItemView = this.iconView.itemStep2;
        perCameraScanItemView.cancelLoadingAnim();
        // Rotation is reset before the done image is set, so the icon is not shown at whatever
        // angle the loading animation left it.
        perCameraScanItemView.binding.anim.setRotation(0.0f);
        perCameraScanItemView.binding.anim.setImageResource(R.drawable.per_scan_item_done);
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        this.textView.itemStep2.hideLoading();
    }
}
