/*
 * Dismisses the first-run guide animation on a touch-down while it is visible. It removes itself
 * from the main activity's touch dispatcher, hides the animation and stores the guide as shown.
 */
package app.home.main

import android.view.MotionEvent
import android.view.View
import app.clean.storage.SpUtils
import com.quavomex.server.ctshelper.function.main.PerMainActivity

/**
 * 先判断非法情况再继续流程
 * 按下时关闭首页引导动画
 */
class GuideTouchListener(private val stateFragment: HomeStateExpansionFragment) :
    TouchEventListener {
    override fun dispatchTouchEvent(ev: MotionEvent?) {
        if (null != ev) {
            val fragment = stateFragment
            if (ev.action == MotionEvent.ACTION_DOWN) {
                // Once the guide is hidden, later presses return here without changing anything.
                if (fragment.binding.animationB.visibility != View.VISIBLE) return
                val activity = fragment.activity
                (activity as PerMainActivity?)!!.touchDispatcher = null
                fragment.binding.animationB.visibility = View.GONE
                // 标记已显示过引导
                SpUtils.putBoolean("has_show_guide", false)
            }
        }
    }
}
