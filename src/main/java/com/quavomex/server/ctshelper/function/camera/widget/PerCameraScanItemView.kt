package com.quavomex.server.ctshelper.function.camera.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.common.kit.ext.toGone
import com.quavomex.server.ctshelper.R
import app.databinding2.ScanItemBinding
import com.quavomex.server.ctshelper.util.withTypedArray

class PerCameraScanItemView : ConstraintLayout {

    private val mBinding: ScanItemBinding

    private var animator: Animator? = null

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        val inflater = LayoutInflater.from(ctx)
        mBinding = ScanItemBinding.inflate(inflater, this, true)
        ctx.withTypedArray(attrs, R.styleable.PerCameraScanItemView) {
            mBinding.apply {
                // Styleable index 1 holds the title and index 0 the content; a missing attribute
                // gives null text.
                tvTitle.text = it.getString(1)
                tvContent.text = it.getString(0)
            }
        }
    }

    fun createRotateAnimator(duration: Long, repeat: Int): Animator {
        // The previous animator is cancelled and its listeners removed first, so a replaced
        // animator never fires old callbacks.
        cancelAnimator()
        // The rotation ends at 359 rather than 360, which equals 0, so repeats do not show the
        // same frame twice.
        animator = ObjectAnimator.ofFloat(mBinding.ivLoading, "rotation", 0f, 359f).apply {
            interpolator = LinearInterpolator()
            this.duration = duration
            repeatCount = repeat
        }
        return animator!!
    }

    fun cancelAnimator() {
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
    }

    fun hideLoading() {
        mBinding.ivLoading.toGone()
    }

    fun setContent(content: CharSequence) {
        mBinding.tvContent.text = content
    }

}
