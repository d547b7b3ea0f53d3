package app.main.core.ui.anim

import android.animation.ValueAnimator
import android.view.View

/**
 * Turns the view to the animator's current value, in degrees.
 */
class ViewRotationListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.rotation = animation.animatedValue as Float
    }
}
