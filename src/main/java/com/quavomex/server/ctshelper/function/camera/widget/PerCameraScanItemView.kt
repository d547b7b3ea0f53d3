package com.quavomex.server.ctshelper.function.camera.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import common.ui.hide
import common.ui.show
import com.quavomex.server.ctshelper.R
import app.databinding2.ScanItemBinding
import app.events.ContextUtils.withTypedArray

class PerCameraScanItemView : ConstraintLayout {

    @JvmField
    val binding: ScanItemBinding

    private var animator: Animator? = null

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        val inflater = LayoutInflater.from(ctx)
        binding = ScanItemBinding.inflate(inflater, this, true)
        withTypedArray(ctx, attrs, R.styleable.PerCameraScanItemView) {
            binding.apply {
                // A missing attribute gives null text.
                tvTitle.text = it.getString(R.styleable.PerCameraScanItemView_scanTitle)
                tvContent.text = it.getString(R.styleable.PerCameraScanItemView_scanContent)
            }
        }
    }

    fun createRotateAnimator(duration: Long, repeat: Int): Animator {
        // The previous animator is cancelled and its listeners removed first, so a replaced
        // animator never fires old callbacks.
        cancelLoadingAnim()
        // The rotation ends at 359 rather than 360, which equals 0, so repeats do not show the
        // same frame twice.
        animator = ObjectAnimator.ofFloat(binding.anim, "rotation", 0f, 359f).apply {
            interpolator = LinearInterpolator()
            this.duration = duration
            repeatCount = repeat
        }
        return animator!!
    }

    fun cancelLoadingAnim() {
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
    }

    fun hideLoading() {
        binding.anim.hide()
    }

    fun setContent(content: CharSequence) {
        binding.tvContent.text = content
    }

    /**
     * Shows the row's status icon again, as it was before hideLoading.
     */
    fun start() {
        binding.anim.show()
    }

}
