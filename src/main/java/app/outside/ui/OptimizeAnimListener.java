/*
 * Completes the memory-optimize sequence: when the animator ends, it switches to the finish clip,
 * rewrites the shared ResultState with a speed-up message, and republishes it.
 */
package app.outside.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Resources;

import com.zennora.outside.R;

import kotlin.jvm.internal.Intrinsics;

public final class OptimizeAnimListener extends AnimatorListenerAdapter {
    public final OutsideViewModel viewModel;
    public final OutsideViewModel.ResultState state;
    public final Resources resources;
    /**
     * The random drop that initData subtracted from the starting memory usage; for a start of 80
     * and a drop of 20, the title reports 20 followed by "%".
     */
    public final int animationValue;

    public OptimizeAnimListener(OutsideViewModel outsideViewModel, OutsideViewModel.ResultState resultState, Resources resources2, int i) {
        this.viewModel = outsideViewModel;
        this.state = resultState;
        this.resources = resources2;
        this.animationValue = i;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        super.onAnimationEnd(animator);
        this.viewModel.animationRes.setValue(Integer.valueOf(R.raw.ots_optimize_finish));
        this.state.title = this.resources.getString(R.string.ots_speed_upped, new Object[]{Integer.valueOf(this.animationValue), "%"});
        this.state.subtitle = this.resources.getString(R.string.ots_fast_as_lightning);
        // Setting the same mutated object again is what makes TitleObserver re-read title and
        // subtitle.
        this.viewModel.resultLive.setValue(this.state);
    }
}
