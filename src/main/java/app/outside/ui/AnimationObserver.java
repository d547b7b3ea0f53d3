/*
 * Observes the view model's animationRes and, for each non-null raw resource id, loads that id
 * into the Lottie view and starts playback; a null value is ignored.
 */
package app.outside.ui;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class AnimationObserver implements Observer {
    public final OutsideDialogFragment owner;

    public AnimationObserver(OutsideDialogFragment outsideDialogFragment) {
        this.owner = outsideDialogFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        OutsideDialogFragment this_scopedTitle = this.owner;
        Integer num = (Integer) obj;
        Intrinsics.checkNotNullParameter(this_scopedTitle, "this$0");
        // The ids come from initData and from the two animation end listeners.
        if (num != null) {
            this_scopedTitle.getBinding().lottieAnim.setAnimation(num.intValue());
            this_scopedTitle.getBinding().lottieAnim.playAnimation();
        }
    }
}
