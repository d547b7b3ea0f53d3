package app.animation

import android.animation.ValueAnimator
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import kotlin.jvm.internal.Ref

/**
 * minLevel is read on every frame, so a new value set through the shared ref takes effect
 * mid-animation.
 */
class LevelAnimationListener(
    val minLevel: Ref.IntRef,
    val mEndSnapshotDrawable: BitmapDrawable,
    val mStartSnapshotDrawable: ClipDrawable
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The clip level runs from 10000 down to 0; the end snapshot is shown once it reaches minLevel
        val startLevel = (10000 * animator.animatedFraction).toInt().let { 10000 - it }
        // A minLevel of 0 or less never reveals the end snapshot; fraction 0.25 gives level 7500.
        minLevel.element.let {
            if (it > 0 && startLevel <= it)
                mEndSnapshotDrawable.alpha = 255
        }
        mStartSnapshotDrawable.level = startLevel
    }
}
