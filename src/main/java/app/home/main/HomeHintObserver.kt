/*
 * Reacts to each new hint text by running a 300 ms animation from 0 to 1 on whichever home state
 * fragment is current. Each fragment type gets its own update listener and show listener.
 */
package app.home.main

import android.animation.ObjectAnimator
import androidx.lifecycle.Observer
import com.quavomex.server.ctshelper.function.main.HomeFragment

/**
 * 观察提示文案变化：在当前状态页播放提示切换动画
 */
class HomeHintObserver(private val homeFragment: HomeFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // A null value stays null and is passed to the show listener as is.
        val text = value as String?
        val frag = homeFragment.currentFragment

        // Any other current fragment, including null, gets no animation.
        when (frag) {
            is HomeStateExpansionFragment -> {
                ObjectAnimator.ofFloat(0f, 1f).run {
                    setDuration(300L)
                    addUpdateListener(ProtectionAlphaUpdater(frag))
                    addListener(ProtectionHintShowListener(frag, text))
                    start()
                }
            }

            is HomeStateShrinkFragment -> {
                ObjectAnimator.ofFloat(0f, 1f).run {
                    setDuration(300L)
                    addUpdateListener(FadeInListener(frag))
                    addListener(HintShowListener(frag, text))
                    start()
                }
            }
        }


    }
}
