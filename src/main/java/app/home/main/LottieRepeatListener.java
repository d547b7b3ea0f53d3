/*
 * Plays a loaded Lottie composition on a given view, looping it or playing it once as the
 * constructor's repeat flag says.
 */
package app.home.main;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

import kotlin.jvm.internal.Intrinsics;

public final class LottieRepeatListener implements LottieListener<LottieComposition> {
    public final LottieAnimationView targetView;
    public final boolean repeat;

    @Override
    public final void onResult(LottieComposition result) {
        LottieAnimationView view = this.targetView;
        boolean repeat = this.repeat;
        LottieComposition composition = result;
        Intrinsics.checkNotNullParameter(view, "$view");
        // Cancelling and resetting progress to 0 first keeps the previous composition's position
        // from carrying over into the new one.
        view.cancelAnimation();
        view.setProgress(0.0F);
        view.setComposition(composition);
        view.playAnimation();
        // -1 loops forever, 0 plays once
        int repeatCount = repeat ? -1 : 0;
        // The repeat count takes effect after starting because it is checked at the end of each
        // cycle.
        view.setRepeatCount(repeatCount);
    }

    public LottieRepeatListener(LottieAnimationView targetView, boolean repeat) {
        this.targetView = targetView;
        this.repeat = repeat;
    }
}
