package app.outside.ui

import android.animation.ValueAnimator
import android.content.res.Resources
import com.zennora.outside.R

class MemoryUsageUpdater(
    val outsideBean: OutsideViewModel.ResultState,
    val resources: Resources,
    val owner: OutsideViewModel
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // animatedValue must be an Int, so the animator has to come from ofInt; "%" is passed as
        // an argument.
        outsideBean.title =
            resources.getString(R.string.ots_memory_usage, animation.animatedValue as Int, "%")
        // setValue notifies observers even for the same object.
        owner.resultLive.value = outsideBean
    }
}
