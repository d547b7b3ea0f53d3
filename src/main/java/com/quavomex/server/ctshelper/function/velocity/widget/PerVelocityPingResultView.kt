/*
 * Shows one labelled value in a horizontal row: a title taken from XML attributes, then a value
 * with the optional unit appended. The constructor reads the attributes once and shows "-" until
 * setValue is called.
 */
package com.quavomex.server.ctshelper.function.velocity.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingUtil
import app.databinding2.TwoTextBinding
import app.events.ContextUtils
import com.quavomex.server.ctshelper.R

class PerVelocityPingResultView(context: Context, attributeSet: AttributeSet?) :
    LinearLayoutCompat(context, attributeSet) {

    /**
     * Inflating with attachToRoot true adds the layout's children to this view. This property is
     * declared above the init block, so binding is ready when init uses it.
     */
    private val binding: TwoTextBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.per_view_velocity_ping_node, this, true)
    private var title: String? = null
    private var unit: String? = null

    init {
        orientation = HORIZONTAL
        ContextUtils.withTypedArray(context, attributeSet, R.styleable.PerVelocityPingResultView) {
            title = it.getString(R.styleable.PerVelocityPingResultView_title)
            unit = it.getString(R.styleable.PerVelocityPingResultView_unit)
        }
        binding.firstText.text = title
        // Placeholder shown until a real value is set.
        setValueInner("-")
    }

    @SuppressLint("SetTextI18n")
    private fun setValueInner(value: String) {
        // The unit is appended with no space between. For example, value "23" with unit "ms" shows
        // "23ms". With no unit attribute, the value is shown alone.
        if (unit == null) {
            binding.secondText.text = value
        } else {
            binding.secondText.text = value + unit
        }
    }

    fun setValue(value: String) {
        setValueInner(value)
    }
}
