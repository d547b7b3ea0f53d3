/*
 * Shows the collapsed home screen with the same protected and at-risk looks as the expanded
 * screen, chosen from today's protection status, on a different layout. initView adjusts the
 * animation view, sets a 500 ms shared-element enter transition, hooks the function view and icon,
 * then calls updateState. In the protected state a main-looper handler gets an update message
 * after one second and an ad message after five. Turning protection off removes both messages.
 */
package app.home.main

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import androidx.transition.AutoTransition
import com.airbnb.lottie.LottieCompositionFactory
import androidx.transition.ChangeTransform
import androidx.transition.TransitionSet
import app.databinding2.HomeBottomBaseBinding
import app.ui.base2.BaseFragment
import app.ui.base2.BaseViewModel
import com.zenralix.matrix.SystemInfo
import com.quavomex.server.ctshelper.R
import com.quavomex.server.ctshelper.function.main.HomeFragment

/**
 * 首页收起状态
 */
class HomeStateShrinkFragment(@JvmField val functionListener:ActionCallback? = null) :
    BaseFragment<BaseViewModel, HomeBottomBaseBinding>() {

    @SuppressLint("SetTextI18n")
    @JvmField
    val handler = Handler(Looper.getMainLooper(), HomeMessageHandler(this))

    companion object {
        // These codes differ from those of the expanded fragment; each is removed before being
        // re-sent, so at most one of each is pending.
        private const val MSG_UPDATE = 1
        private const val MSG_AD = 3

        @JvmStatic
        fun bindingOf(fragment: HomeStateShrinkFragment): HomeBottomBaseBinding = fragment.binding
    }

    override fun getLayoutId(): Int = R.layout.per_fragment_home_state_shrink_layout

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun initView() {
        SystemInfo.applyStatusBarPadding(binding.mAnimation, true)
        val transitionSet = TransitionSet()
        transitionSet.addTransition(AutoTransition())
        transitionSet.addTransition(ChangeTransform())
        transitionSet.setDuration(500L)
        setSharedElementEnterTransition(transitionSet)

        // The function view gets a listener only when one was passed to the constructor.
        functionListener?.let { binding.mFunctionView.setFunctionListener(it) }

        binding.mIconSecond.setOnClickListener(FooterClickListener(this))

        // 触发初始状态
        updateState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes pending update messages so no refresh is queued for a view that no longer
        // exists.
        handler.removeMessages(MSG_UPDATE)
    }

    @SuppressLint("SetTextI18n")
    fun updateState() {
        // The status is read again on every call, so calling updateState after a toggle switches
        // the look.
        var isActive = ProtectionTimeUtil.isProtectedToday()

        if (isActive) {
            binding.mLabelThird.text = "网络安全防护中"
            binding.mLabelSecond.text = "已防护" + ProtectionTimeUtil.formatTime(
                ProtectionTimeUtil.getTotalProtectionTime()
            )
            binding.mIconSecond.setImageResource(R.drawable.ic_security_active)
            binding.mOverlay.setBackgroundResource(R.drawable.bg_security_protected)
            binding.mFunctionView.setLeftIconBut(R.drawable.ic_close_button)
            binding.mFunctionView.setLeftTitleBut("关闭防护")
            binding.mFunctionView.setCenterTitle("安全防护中")

            // Queues the one-second update message and asks the parent HomeFragment for a random
            // hint.
            scheduleRefresh()

            handler.removeMessages(MSG_AD)
            // Removing before sending makes repeated calls restart the five-second wait instead of
            // stacking ad messages.
            handler.sendEmptyMessageDelayed(MSG_AD, 5000)

            // The composition loads asynchronously; the listener gets false in the protected
            // branch and true in the at-risk branch.
            var l = LottieCompositionFactory.fromRawRes(requireContext(), R.raw.sdf_test_a)
            l.addListener(LottieLoopListener(binding.mAnimation, false))
        } else {
            // Clearing both messages ensures no timed refresh or ad message follows the switch to
            // the at-risk look.
            handler.removeMessages(MSG_UPDATE)
            handler.removeMessages(MSG_AD)
            binding.mLabelThird.text = "手机存在网络风险"
            binding.mLabelSecond.text = "建议您立即开启网络防护"
            binding.mIconSecond.setImageResource(R.drawable.ic_security_warning)

            binding.mOverlay.setBackgroundResource(R.drawable.bg_security_danger)
            binding.mFunctionView.setLeftIconBut(R.drawable.ic_scan_button)
            binding.mFunctionView.setLeftTitleBut("安全检测")
            binding.mFunctionView.setCenterTitle("开启安全防护")

            var l = LottieCompositionFactory.fromRawRes(requireContext(), R.raw.sdf_test_b)
            l.addListener(LottieLoopListener(binding.mAnimation, true))
        }

        // Runs in both branches, after the function view's left button and center title have
        // changed.
        binding.mFunctionView.refreshAdapter()
    }

    fun scheduleRefresh() {
        handler.removeMessages(MSG_UPDATE)
        handler.sendEmptyMessageDelayed(MSG_UPDATE, 1000)
        // Without a HomeFragment parent, only the update message is queued.
        if (parentFragment is HomeFragment) {
            val homeFragment = parentFragment as HomeFragment?
            homeFragment!!.showRandomHint()
        }
    }
}
