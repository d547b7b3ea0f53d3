/*
 * Steps a repeating animation through the lifecycle object's item list, setting one item per
 * repeat and wrapping back to the start with a modulo. The counter is an IntRef passed in, so its
 * value lives outside this listener and is shared with whoever holds it. On start it runs the
 * supplied action, then starts the step view of the second binding.
 */
package app.camera.anim

import android.animation.Animator
import app.databinding2.AnimBinding
import com.quavomex.server.ctshelper.function.camera.PerCameraAnimHelperLifecycle
import kotlin.jvm.internal.Ref

class CameraAnimListener(
    private val lifecycle: PerCameraAnimHelperLifecycle,
    private val binding: AnimBinding,
    private val repeatCounter: Ref.IntRef,
    private val onStartAction: () -> Unit,
    private val startBinding: AnimBinding
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {
        val index = repeatCounter.element
        val data = lifecycle.items
        if (!data.isNullOrEmpty()) {
            // The modulo keeps the index in range as the counter grows; with 5 items and a count
            // of 7, item 2 is shown.
            val safeIndex = index % data.size
            binding.itemStep3.setContent(data[safeIndex])
        }
        // The counter advances even when the list is null or empty.
        repeatCounter.element++
    }

    override fun onAnimationStart(animation: Animator) {
        onStartAction()
        startBinding.itemStep3.start()
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
}
