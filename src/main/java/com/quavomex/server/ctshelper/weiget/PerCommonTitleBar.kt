/*
 * A title bar view that inflates its layout into itself and configures it from PerCommonTitleBar
 * XML attributes. These set status-bar spacing, title text and colour, the status-bar background,
 * divider tint and back icon. Back taps go to a BackClickListener, except in the layout editor
 * preview. After construction, setRightView swaps the right-side content and the setTitle
 * overloads change the title.
 */
package com.quavomex.server.ctshelper.weiget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.zenralix.matrix.SystemInfo
import com.quavomex.server.ctshelper.R
import app.databinding2.ContentBinding
import app.events.ContextUtils.withTypedArray
import app.main.core.ui.listener.BackClickListener
import common.ui.rippleBg
import common.ui.hide
import common.ui.show

class PerCommonTitleBar(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    /**
     * With attachToRoot set to true, the layout's views become children of this FrameLayout.
     * Because this property is declared first, the binding exists before init reads it.
     */
    private val binding =
        DataBindingUtil.inflate<ContentBinding>(
            LayoutInflater.from(context),
            R.layout.per_layout_common_title_bar,
            this,
            true
        )

    companion object {
        val defaultStyle = 0
    }

    var onBackCallBack: (() -> Unit)? = null

    init {
        if (!isInEditMode) {
            binding.imageView.setOnClickListener(BackClickListener(this))
        }
        withTypedArray(context, attrs, R.styleable.PerCommonTitleBar) {
            // Gray style hides the status-bar background but still sizes it to the status-bar
            // height. Otherwise the background is shown and the whole bar is padded down by that
            // height.
            if (it.getBoolean(R.styleable.PerCommonTitleBar_isGrayStyle, false)) {
                binding.stausBarBg.hide()
                val layoutParams = binding.stausBarBg.layoutParams
                layoutParams.height = SystemInfo.getStatusBarHeight(context)
                binding.stausBarBg.layoutParams = layoutParams
            } else {
                binding.stausBarBg.show()
                setPadding(0, SystemInfo.getStatusBarHeight(context), 0, 0)
            }
            // If the attribute is missing, getString returns null, which clears the title.
            val title = it.getString(R.styleable.PerCommonTitleBar_title)
            binding.titleText.text = title
            val titleColor = it.getColorStateList(R.styleable.PerCommonTitleBar_titleTextColor)
            if (titleColor != null) {
                binding.titleText.setTextColor(titleColor)
            }
            // This reads a resource id, so the attribute must reference a colour or drawable
            // resource. It tints only the status-bar background, not the whole bar.
            val backgroundColor = it.getResourceId(
                R.styleable.PerCommonTitleBar_backgroundTint,
                R.color.white
            )
            binding.stausBarBg.setBackgroundResource(backgroundColor)
            val dividerColor =
                it.getResourceId(R.styleable.PerCommonTitleBar_dividerTint, R.color.gray_divider)
            binding.divider.setBackgroundResource(dividerColor)
            val backIcon = it.getResourceId(
                R.styleable.PerCommonTitleBar_leftIcon,
                R.drawable.btn_back_black_selecter
            )
            binding.imageView.setImageResource(backIcon)
            binding.imageView.rippleBg()
        }
    }

    /**
     * Only one right view is kept, and any earlier one is removed first.
     */
    fun setRightView(view: View) {
        binding.frameLayout.removeAllViews()
        binding.frameLayout.addView(view)
    }

    fun setTitle(title: String) {
        binding.titleText.text = title
    }

    /**
     * The Int overload treats the value as a string resource id, not as text.
     */
    fun setTitle(title: Int) {
        binding.titleText.setText(title)
    }
}
