/*
 * Shows a titled speed reading in a centered vertical column, either as a "-" placeholder or as a
 * number followed by "Mbps" in a smaller size. The class never starts an animator. It only cancels
 * whatever was assigned to the public animator property, on reset, on setSpeed and when the view
 * is detached. reset and setSpeed also hide the loading image and show the text.
 */
package com.quavomex.server.ctshelper.function.velocity.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingUtil
import app.databinding2.VelocitySpeedNodeBinding
import app.events.ContextUtils
import com.quavomex.server.ctshelper.R
import common.ui.hide
import common.ui.show

class PerVelocitySpeedResultView(context: Context, attributeSet: AttributeSet?) :
    LinearLayoutCompat(context, attributeSet) {

    val binding: VelocitySpeedNodeBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.per_view_velocity_speed_node, this, true)
    private var title: String? = null
    var animator: ObjectAnimator? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // reset runs before the title attribute is read. This works because binding was inflated
        // by the property initializer above.
        reset()
        ContextUtils.withTypedArray(context, attributeSet, R.styleable.PerVelocitySpeedResultView) {
            title = it.getString(R.styleable.PerVelocitySpeedResultView_title)
        }
        setTitle(title)
    }

    fun setTitle(text: CharSequence?) {
        binding.subtitleText.text = text
    }

    fun reset() {
        cancelAnimator()
        binding.tvDef.show()
        binding.ivLoading.hide()
        binding.tvDef.text = "-"
    }

    fun setSpeed(speed: Float) {
        binding.tvDef.show()
        binding.ivLoading.hide()
        cancelAnimator()
        // The number and the unit get separate AbsoluteSizeSpans, so the number uses the per_p5
        // size and "Mbps" uses per_p2.
        val spannableStringBuilder = SpannableStringBuilder()
        val textSizeSpanS =
            AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.per_p2))
        val textSizeSpanL =
            AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.per_p5))
        // Float.toString formats the number, so 12.5f becomes "12.5" and the label reads
        // "12.5Mbps". Very large or tiny values switch to exponent notation such as "1.0E7".
        spannableStringBuilder.append(speed.toString(), textSizeSpanL, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append("Mbps", textSizeSpanS, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvDef.text = spannableStringBuilder
    }

    fun cancelAnimator() {
        // Removing the listeners first stops cancel() from triggering their cancel and end
        // callbacks.
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
    }

    /**
     * Cancels any running animation so it stops when the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimator()
    }
}
