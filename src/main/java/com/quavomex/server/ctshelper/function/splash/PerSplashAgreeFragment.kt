/*
 * Shows the first-launch agreement as a view pager with a tab indicator inside PerSplashActivity's
 * container. Tapping the subtitle logs a deny event and finishes the host activity. Tapping the
 * title posts true to adLoaded on the activity's SplashViewModel, which that activity observes.
 * initViews attaches a PerSplashAdapter to the pager and a CommonNavigator in adjust mode backed
 * by PerSplashAddAgreeTabAdapter, then draws dividers between the tab titles.
 */
package com.quavomex.server.ctshelper.function.splash

import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import com.zenralix.matrix.SystemInfo
import com.quavomex.server.ctshelper.R
import app.ui.base.BaseChildFragment
import app.databinding2.IndicatorPagerBinding
import app.outside.policy.PerSplashAddAgreeTabAdapter
import app.outside.policy.SplashViewModel
import common.ui.clickWithTrigger
import common.ui.dp
import events.EventTracker
import indicator.support.pager.listener.IndicatorPageChangeListener
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class PerSplashAgreeFragment :
    BaseChildFragment<SplashViewModel, SplashViewModel, IndicatorPagerBinding>() {
    override fun getParentViewModelClass(): Class<SplashViewModel>?{
        return SplashViewModel::class.java
    }
    override fun getViewModelClass() = SplashViewModel::class.java
    override fun getLayoutId() = R.layout.per_fragment_splash_agree

    override fun initData() {
        binding.subtitle.clickWithTrigger {
            EventTracker.onEvent("policy_dialog_deny")
            // activity may be null if the fragment is detached, and then the tap does nothing
            // beyond the event.
            activity?.finish()
        }
        binding.title.clickWithTrigger {
            val viewModel = activityViewModel
            // postValue delivers the value on the main thread after this click handler returns,
            // not synchronously.
            viewModel.adLoaded.postValue(true)
        }
    }

    override fun initViews() {
        EventTracker.onEvent("policy_dialog_show")
        SystemInfo.applyStatusBarPadding(binding.icon, true)
        binding.pager.adapter =
            PerSplashAdapter(
                childFragmentManager
            )
        val commonNavigator =
            CommonNavigator(
                requireContext()
            )
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter =
            PerSplashAddAgreeTabAdapter(
                this
            )
        binding.indicator.navigator = commonNavigator
        val titleContainer = commonNavigator.titleContainer
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // The padding is 19 dp converted to pixels, which is about 57 px at density 3.
        titleContainer.dividerPadding = requireContext().dp(19.0)
        titleContainer.dividerDrawable =
            AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.def_indicator_divider
            )
        // keep the indicator in sync with the pager
        binding.pager.addOnPageChangeListener(
            IndicatorPageChangeListener(
                binding.indicator
            )
        )
    }

    companion object {
        @JvmField
        val tabTitles = arrayListOf("隐私政策", "服务协议")
    }
}
