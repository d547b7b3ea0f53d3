/*
 * Builds a 500 ms integer ValueAnimator between two color values for the caller's update listener.
 * When it ends, all of its listeners are removed so it no longer holds the caller's callbacks.
 */
package com.zennora.outside.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator

object OtsAnimHelper {
    private val sArgbEvaluator by lazy { ArgbEvaluator() }

    @JvmStatic
    fun createAnimator(startColor: Int, endColor: Int, listener: ValueAnimator.AnimatorUpdateListener): ValueAnimator {
        val valueAnimator = ValueAnimator.ofInt(startColor, endColor)
        valueAnimator.addUpdateListener(listener)
        valueAnimator.duration = 500
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Clearing inside onAnimationEnd also removes this end listener itself, so a
                // restarted animator notifies nobody.
                valueAnimator.removeAllUpdateListeners()
                valueAnimator.removeAllListeners()
            }
        })
        return valueAnimator
    }
}
