/*
 * On each animation frame, fades the state texts and target animation in while fading the list and
 * loading animation out. It then blends each start color toward its matching end color and gives
 * the result to the owner's gradient drawable.
 */
package app.home.main

import android.animation.ValueAnimator

/**
 * 动画更新：切换透明度并渐变背景颜色
 */
class GradientUpdateListener(private val owner: OptimizeFragment) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        animation ?: return
        val fraction = animation.animatedFraction
        val binding = owner.binding

        // 透明度
        binding.tvStateContent.alpha = fraction
        binding.tvStateTitle.alpha = fraction
        binding.targetLottieView.alpha = fraction
        // The two groups move in opposite directions: at fraction 0.25 the titles are at alpha
        // 0.25 and the list at 0.75.
        binding.recyclerView.alpha = 1f - fraction
        binding.loadingAnimation.alpha = 1f - fraction

        // Without an evaluator only the alpha changes are applied and the gradient keeps its
        // current colors.
        val evaluator = owner.colorEvaluator ?: return

        // 从起始颜色到结束颜色的渐变
        val colors = mutableListOf<Int>()
        // endColors must have at least as many entries as startColors, since it is read at the
        // same positions.
        for (i in 0 until owner.startColors.size) {
            val from = owner.startColors[i]
            val to = owner.endColors[i]
            val middle = evaluator.evaluate(fraction, from, to) as Int
            colors.add(middle)
        }

        owner.gradientDrawable.colors = colors.toIntArray()
        binding.topView.invalidate()
    }
}
