/*
 * When the observed LiveData emits true, runs a 500 ms animator on the OptimizeFragment, with
 * GradientUpdateListener called on each frame and StateAnimatorListener notified of lifecycle
 * events.
 */
package app.home.main;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ProtectionStateObserver implements Observer {

    public final OptimizeFragment owner;

    @Override
    public final void onChanged(Object bool) {
        OptimizeFragment owner = this.owner;
        Boolean launch = (Boolean) bool;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // areEqual against TRUE treats null and false alike, so a null Boolean is never unboxed
        // and nothing animates.
        if (Intrinsics.areEqual(launch, Boolean.TRUE)) {
            ValueAnimator animator = ObjectAnimator.ofFloat(new float[]{0.0f, 1.0f});
            animator.setDuration(500L);
            animator.addUpdateListener(new GradientUpdateListener(owner));
            animator.addListener(new StateAnimatorListener(owner));
            animator.start();
        }
    }

    public ProtectionStateObserver(OptimizeFragment owner) {
        this.owner = owner;
    }
}
