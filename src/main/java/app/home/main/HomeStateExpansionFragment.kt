/*
 * Shows the expanded home screen in a protected or an at-risk look, chosen from today's protection
 * status. initView sets up the shared-element transition, hooks the bottom bar and header icon,
 * starts the first-run guide when needed, then calls updateState. In the protected state a
 * main-looper handler gets an update message after one second and an ad message after five.
 * Turning protection off removes both messages, and destroying the view removes all pending
 * messages. buildSharedElements supplies views and transition names for shared-element
 * transitions.
 */
package app.home.main

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import com.airbnb.lottie.LottieCompositionFactory
import androidx.transition.AutoTransition
import androidx.transition.ChangeTransform
import androidx.transition.TransitionSet
import app.clean.storage.SpUtils
import app.databinding2.BottomBarBinding
import app.ui.base2.BaseFragment
import app.ui.base2.BaseViewModel
import com.quavomex.server.ctshelper.R
import com.quavomex.server.ctshelper.function.main.HomeFragment
import com.quavomex.server.ctshelper.function.main.PerMainActivity

/**
 * 首页展开状态
 */
class HomeStateExpansionFragment(
    @JvmField val functionListener:ActionCallback? = null
) : BaseFragment<BaseViewModel, BottomBarBinding>() {

    /**
     * Messages are handled by a ProtectionMessageHandler built with this fragment, on the main
     * thread.
     */
    @SuppressLint("SetTextI18n")
    @JvmField
    val handler = Handler(Looper.getMainLooper(), ProtectionMessageHandler(this))

    companion object {
        // Codes for the two delayed messages; each is removed before being re-sent, so at most one
        // of each is pending.
        private const val MSG_UPDATE = 12
        private const val MSG_AD = 32

        // A static accessor to the binding, callable from Java as a plain static method.
        @JvmStatic
        fun bindingOf(fragment: HomeStateExpansionFragment): BottomBarBinding = fragment.binding
    }

    override fun getLayoutId(): Int = R.layout.per_fragment_home_state_layout

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        val fragment = this

        // 过渡动画
        val transitionSet = TransitionSet().run {
            addTransition(AutoTransition())
            addTransition(ChangeTransform())
            setDuration(500L)
            this
        }
        fragment.sharedElementEnterTransition = transitionSet

        // The bottom bar gets a listener only when one was passed to the constructor.
        functionListener?.let { binding.bottomBar.setFunctionListener(it) }
        binding.notifyIcon.setOnClickListener(HeaderClickListener(this))

        // 首次引导
        if (SpUtils.prefs.getBoolean("has_show_guide", true)) {
            binding.animationB.visibility = View.VISIBLE
            binding.animationB.playAnimation()
            // 设置触摸监听器
            if (activity is PerMainActivity) {
                val activity = this.activity as PerMainActivity
                activity.touchDispatcher = GuideTouchListener(fragment)
            }
        }

        // 触发初始状态
        updateState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing every callback and message keeps delayed update and ad messages from arriving
        // after the view is gone.
        handler.removeCallbacksAndMessages(null)
    }

    // 共享元素过渡的视图与名称
    fun buildSharedElements(): List<Pair<View, String>> {
        val pairs = mutableListOf<Pair<View, String>>()
        pairs.add(binding.headerView to "bg_content_header")
        pairs.add(binding.animationA to "lottie_view")
        pairs.add(binding.labelB to "tv_state_content")
        pairs.add(binding.labelC to "tv_state_title")
        pairs.add(binding.avatarView to "bottom_content_header")
        pairs.add(binding.notifyIcon to "iv_security")
        pairs.add(binding.bottomBar to "cl_bottom_content")
        return pairs
    }

    @SuppressLint("SetTextI18n")
    fun updateState() {
        // The status is read again on every call, so calling updateState after a toggle switches
        // the whole look.
        var isActive = ProtectionTimeUtil.isProtectedToday()
        if (isActive) {
            binding.labelC.text = "网络安全防护中"
            binding.labelB.text = "已防护" + ProtectionTimeUtil.formatTime(
                ProtectionTimeUtil.getTotalProtectionTime()
            )
            binding.notifyIcon.setImageResource(R.drawable.ic_security_active)
            binding.headerView.setBackgroundResource(R.drawable.bg_security_protected)
            binding.bottomBar.setLeftIconBut(R.drawable.ic_close_button)
            binding.bottomBar.setLeftTitleBut("关闭防护")
            binding.bottomBar.setCenterTitle("安全防护中")

            // 启动周期
            scheduleRefresh()
            handler.removeMessages(MSG_AD)
            // Removing before sending makes repeated calls restart the five-second wait instead of
            // stacking ad messages.
            handler.sendEmptyMessageDelayed(MSG_AD, 5000)

            // The composition loads asynchronously and the listener receives it when ready; the
            // protected branch passes false, the at-risk branch true.
            val l = LottieCompositionFactory.fromRawRes(requireContext(), R.raw.style_animtion_task_a)
            l.addListener(LottieRepeatListener(binding.animationA, false))
        } else {
            // Clearing both messages ensures no timed refresh or ad message follows the switch to
            // the at-risk look.
            handler.removeMessages(MSG_UPDATE)
            handler.removeMessages(MSG_AD)
            binding.labelC.text = "手机存在网络风险"
            binding.labelB.text = "建议您立即开启网络防护"
            binding.notifyIcon.setImageResource(R.drawable.ic_security_warning)
            // 背景修改
            binding.headerView.setBackgroundResource(R.drawable.bg_security_danger)
            binding.bottomBar.setLeftIconBut(R.drawable.ic_scan_button)
            binding.bottomBar.setLeftTitleBut("安全检测")
            binding.bottomBar.setCenterTitle("开启安全防护")

            val l = LottieCompositionFactory.fromRawRes(requireContext(), R.raw.style_animtion_task_b)
            l.addListener(LottieRepeatListener(binding.animationA, true))
        }

        // Runs in both branches, after the bar's left button and center title have been set.
        binding.bottomBar.refreshAdapter()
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
