package app.animation

import android.animation.ValueAnimator
import android.graphics.drawable.BitmapDrawable
import android.view.View

/**
 * The fade at the end of the news collapse: the snapshot of the collapsed view fades out while the
 * real view fades in.
 */
class AnimatorUpdateBinder(
    val mEndSnapshotDrawable: BitmapDrawable,
    val view: View
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val fraction = animator.animatedFraction
        mEndSnapshotDrawable.alpha = ((1f - fraction) * 255).toInt()
        view.alpha = fraction
    }
}
