/*
 * Builds a bottom panel from a bound layout with two tappable buttons, a title and a function
 * list. At construction it reads icons, titles and display mode from XML attributes. Taps on the
 * two buttons go to an ActionCallback that is supplied later through setFunctionListener. Until
 * then, the second button only tracks its event and the first does nothing. Picking a list item
 * opens the matching screen with "home" as the source. The expanded flag set by setDisplayModel
 * hides the list and also decides what the second button reports.
 */
package com.quavomex.server.ctshelper.function.main

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import common.ui.clickWithTrigger
import events.EventTracker
import com.quavomex.server.ctshelper.R
import app.databinding2.RecyclerListBinding
import app.events.ContextUtils.withTypedArray
import app.home.main.ActionCallback
import app.home.main.FunctionAdapter
import app.home.main.FunctionItemListener
import com.quavomex.server.ctshelper.function.camera.PerScanCameraActivity
import com.quavomex.server.ctshelper.function.hardwareac.PerPelvaTiaActivity
import com.quavomex.server.ctshelper.function.seccheck.PerSecCheckActivity
import com.quavomex.server.ctshelper.function.velocity.PerVelocityActivity
import com.quavomex.server.ctshelper.function.wifilist.PerWifiListActivity

class HomeBottomFunctionView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var functionListener: ActionCallback? = null

    /**
     * True hides the list. It is passed to setProtectionEnabled and picks the tracked "unfold" or
     * "fold" value.
     */
    private var expanded: Boolean = false

    private val binding: RecyclerListBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.per_view_home_bottom_function, this, true)

    init {
        withTypedArray(context, attrs, R.styleable.PerHomeBottomFunctionView) {
            val leftIconBut = it.getResourceId(R.styleable.PerHomeBottomFunctionView_leftIconBut, R.drawable.per_home_ic_scan)
            val leftTitleBut = it.getText(R.styleable.PerHomeBottomFunctionView_leftTitleBut)
            // With the default of 0, the center image is cleared when the attribute is absent.
            val centerIconBut = it.getResourceId(R.styleable.PerHomeBottomFunctionView_centerIconBut, 0)
            val centerTitle = it.getText(R.styleable.PerHomeBottomFunctionView_centerTitle)
            val displayModel = it.getInt(R.styleable.PerHomeBottomFunctionView_displayModel, 0)
            // displayModel defaults to 0, so the view starts expanded with the list hidden, while
            // any other value shows the list.
            setDisplayModel(displayModel == 0)
            binding.imageSecond.setImageResource(leftIconBut)
            binding.imageFirst.setImageResource(centerIconBut)
            // An empty or missing title keeps the text already in the layout.
            if (!TextUtils.isEmpty(leftTitleBut)) {
                binding.textSecond.text = leftTitleBut
            }
            if (!TextUtils.isEmpty(centerTitle)) {
                binding.textFirst.text = centerTitle
            }
        }

        // Reports the current expanded state as it is; this tap never toggles it, so a caller must
        // use setDisplayModel to change it.
        binding.layoutSecond.clickWithTrigger(block = {
            EventTracker.trackEvent("event_type_change_click", "type", if (expanded) "unfold" else "fold")
            functionListener?.setProtectionEnabled(expanded)
        })

        binding.layoutFirst.clickWithTrigger(block = {
            functionListener?.onDismiss()
        })

        binding.list.layoutManager = LinearLayoutManager(context)
        // The adapter reports which function type was picked, and each type maps to one screen
        // launch.
        val adapter = FunctionAdapter(context, object : FunctionItemListener {
            override fun onFunctionSelected(functionType: HomeBottomFunctionType) {
                when (functionType) {
                    // This screen is launched only when the context is a FragmentActivity;
                    // otherwise the tap does nothing.
                    HomeBottomFunctionType.WIFI_MANAGEMENT -> (context as? FragmentActivity)?.let {
                        PerWifiListActivity.launchWifiList(it)
                    }

                    HomeBottomFunctionType.HARDWARE_SPEEDUP -> {
                        PerPelvaTiaActivity.Companion.start(context, "home")
                    }

                    // As its name says, this launch is conditional on a Wi-Fi connection, so the
                    // tap may open nothing.
                    HomeBottomFunctionType.PREVENT_NETWORK -> PerScanCameraActivity.startIfWifiConnected(context, "home")

                    HomeBottomFunctionType.NETWORK_SPEED -> {
                        // No value is passed as the second argument here.
                        PerVelocityActivity.start(context, null, "home")
                    }

                    HomeBottomFunctionType.SAFETY_DETECTION -> {
                        PerSecCheckActivity.launchWithLocation(context, "home")
                    }
                }
            }
        })
        binding.list.adapter = adapter
    }

    /**
     * Rebuilds the items in place, but only while the list still holds a FunctionAdapter.
     */
    fun refreshAdapter() {
        val adapter = binding.list.adapter
        if (adapter is FunctionAdapter) {
            adapter.buildItems()
        }
    }

    /**
     * Sets textTitle, which is a different view from the center button text taken from the
     * centerTitle attribute.
     */
    fun setCenterTitle(txt: String) {
        binding.textTitle.text = txt
    }

    /**
     * Changes only the flag and the list's visibility; icons and titles stay as they are.
     */
    fun setDisplayModel(expandedState: Boolean) {
        this.expanded = expandedState
        binding.list.visibility = if (expandedState) View.GONE else View.VISIBLE
    }

    fun setFunctionListener(listener: ActionCallback) {
        this.functionListener = listener
    }

    /**
     * Changes the same image that the leftIconBut attribute set at construction.
     */
    fun setLeftIconBut(iconRes: Int) {
        binding.imageSecond.setImageResource(iconRes)
    }

    fun setLeftTitleBut(txt: String) {
        binding.textSecond.text = txt
    }
}
