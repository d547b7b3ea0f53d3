/*
 * Completes the uninstall-clean sequence: when the animator finishes, it plays the uninstall
 * finish clip, sets a clean-finished title and a deleted-files count, and republishes the shared
 * ResultState so that TitleObserver updates.
 */
package app.outside.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Resources;

import com.zennora.outside.R;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class UninstallAnimListener extends AnimatorListenerAdapter {
    public final OutsideViewModel viewModel;
    public final OutsideViewModel.ResultState state;
    public final Resources resources;
    /**
     * The same Random that initData used for the leftover figure, reused here for the file count.
     */
    public final Random random;

    public UninstallAnimListener(OutsideViewModel outsideViewModel, OutsideViewModel.ResultState resultState, Resources resources2, Random random2) {
        this.viewModel = outsideViewModel;
        this.state = resultState;
        this.resources = resources2;
        this.random = random2;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        super.onAnimationEnd(animator);
        this.viewModel.animationRes.setValue(Integer.valueOf(R.raw.ots_uninstall_finish));
        this.state.title = this.resources.getString(R.string.ots_clean_finish);
        // The count is random in 15..24; for example, nextInt(10) returning 7 gives 22, so it is
        // not a measured value.
        this.state.subtitle = this.resources.getString(R.string.ots_count_files_deleted, new Object[]{Integer.valueOf(this.random.nextInt(10) + 15)});
        this.viewModel.resultLive.setValue(this.state);
    }
}
