/*
 * Builds an endless animator whose value runs linearly from 0 to 359, then restarts at 0, and
 * passes every frame to a ViewRotationListener bound to the given view. The animator is returned
 * unstarted, so the caller starts and cancels it.
 */
package com.quavomex.server.ctshelper.utils

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import app.main.core.ui.anim.ViewRotationListener

class AnimationHelper {
    companion object {
        private val sArgbEvaluator: ArgbEvaluator by lazy {
            ArgbEvaluator()
        }

        @JvmStatic
        fun createRotationAnimator(
            view: View,
            duration: Int,
        ): Animator {
            val valueAnimator = ValueAnimator.ofFloat(0f, 359f)
            valueAnimator.addUpdateListener(ViewRotationListener(view))
            valueAnimator.repeatMode = ValueAnimator.RESTART
            valueAnimator.repeatCount = ValueAnimator.INFINITE
            valueAnimator.interpolator = LinearInterpolator()
            // The duration is the length of one full 0-to-359 cycle, in milliseconds.
            valueAnimator.duration = duration.toLong()
            return valueAnimator
        }
    }
}
