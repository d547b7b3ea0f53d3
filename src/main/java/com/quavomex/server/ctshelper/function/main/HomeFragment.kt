/*
 * Hosts the home screen and swaps three child fragments (an expanded state, a shrunk state and an
 * optimize step) in R.id.fragment_container, animating each swap with shared elements and
 * recording the one placed in currentFragment. Protection status comes from ProtectionTimeUtil.
 * Confirming runs the optimize step, whose completion records the start time, shows the shrunk
 * state and loads an ad. Dismissing while protected adds the elapsed session to a running total,
 * clears the times, refreshes the current state and loads an ad; dismissing while unprotected
 * opens the security check. Ads are shown only when a per-page policy preference allows them.
 */
package com.quavomex.server.ctshelper.function.main

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.transition.AutoTransition
import com.zenralix.matrix.SystemInfo
import com.zenralix.policy.PolicyManager
import com.zenralix.uniads.UniAds
import com.zenralix.uniads.loader.WaterfallAdsLoader
import ads.ActivityAds
import ads.AdsHandle
import ads.AdsLifecycleListener
import ads.AdsLoadCallback
import ads.AdsSdk
import events.EventTracker
import common.ui.clickWithTrigger
import common.ui.hide
import common.ui.show
import com.quavomex.server.ctshelper.App
import com.quavomex.server.ctshelper.R
import app.ui.base2.BaseFragment
import app.clean.storage.SpUtils
import app.databinding2.HomeLayoutFragmentBinding
import app.home.main.ActionCallback
import app.home.main.HomeHintObserver
import app.home.main.HomeStateExpansionFragment
import app.home.main.HomeStateShrinkFragment
import app.home.main.LoadingDialog
import app.home.main.OptimizeFragment
import app.home.main.ProtectionTimeUtil
import app.home.main.ScanResultViewModel
import com.quavomex.server.ctshelper.function.seccheck.PerSecCheckActivity
import com.quavomex.server.ctshelper.function.tools.PerToolActivity
import kotlin.Pair
import kotlin.math.abs
import kotlin.random.Random
import org.json.JSONObject

class HomeFragment: BaseFragment<ScanResultViewModel, HomeLayoutFragmentBinding>(),ActionCallback{

    companion object{
        const val DEFAULT_POSITION = 0
    }

    /**
     * Child fragments are created lazily on first use and reused afterwards; onDestroyView nulls
     * them, so the next view builds fresh instances.
     */
    private var expansionFragment: HomeStateExpansionFragment? = null
    private var shrinkFragment: HomeStateShrinkFragment?= null
    private var optimizationFragment: OptimizeFragment?= null
    /**
     * The child fragment last passed to replace; onStart analytics and onDismiss branch on its
     * type.
     */
    var currentFragment: Fragment? = null
    override fun getLayoutId(): Int {
        return R.layout.per_fragment_home_layout
    }

    override fun getViewModelClass(): Class<ScanResultViewModel> {
        return ScanResultViewModel::class.java
    }

    /**
     * Hint messages that showRandomHint writes into statusLiveData reach the UI through this
     * observer.
     */
    override fun onViewModelReady(vm: ScanResultViewModel) {
        viewModel.statusLiveData.observe(this, HomeHintObserver(this))
    }

    /**
     * The expanded state is shown first, so every new view starts unfolded.
     */
    override fun initView() {
        SystemInfo.applyStatusBarPadding(binding.statusBar, true)
        showExpansionFragment()
        binding.ivTool.clickWithTrigger {
            val context = requireActivity()
            EventTracker.onEvent("event_cleaner_tab_click")
            context.startActivity(Intent(context, PerToolActivity::class.java))
        }
    }

    /**
     * An ad is requested only when the page's preference has key_enable true and key_interval is
     * absent or expired. For example, enable=true with no interval shows the ad, while
     * enable=false skips it. Any exception while reading the preference counts as not allowed. The
     * ad width is the screen width minus 32dp.
     */
    fun loadAds(pageName: String){
        val preference = PolicyManager.get().getPreference(pageName)
        val canShow = try {
            val enable = preference.getBoolean("key_enable", false)
            val interval = preference.getTimeInterval("key_interval")
            enable && (interval == null || interval.isIntervalExpired())

        } catch (e: Exception) {
            false
        }
        if (canShow) {
            (AdsSdk.sdkContext.createLoader<ActivityAds>(pageName) as WaterfallAdsLoader<ActivityAds>?)?.let {

                if (!it.isValid()) {
                    it.show(activity)
                }
                it.setSize(App.getInstance().resources.displayMetrics.widthPixels - SystemInfo.dp2px(App.getInstance(), 32), -1)
                it.setCallback(object : AdsLoadCallback<ActivityAds> {
                    override fun onLoaded(handle: AdsHandle<ActivityAds>?) {
                        // The load can finish after the activity is gone, so the handle is
                        // destroyed instead of being shown on a dead activity.
                        if (!SystemInfo.isActivityAlive(activity)) {
                            handle?.destroy()
                            return
                        }
                        handle?.get()?.let {
                            // The listener recycles the ad once it is dismissed.
                            it.setLifecycleListener(ProtectionAdListener())
                            it.show(activity)
                        }
                    }
                    override fun release() {
                    }
                })
                it.setTimeout(-1L)
            }
        }
    }
    /**
     * These references are dropped so that no child fragment from the old view is reused with the
     * new view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        currentFragment = null
        expansionFragment = null
        shrinkFragment = null
        optimizationFragment = null
    }

    override fun onStart() {
        super.onStart()
        // The type is "unfold" only for the expanded state; shrink, optimize or no fragment all
        // report "fold".
        JSONObject().apply {
            putOpt("state", if (ProtectionTimeUtil.isProtectedToday()) "protect" else "unprotect")
            putOpt("type", if (currentFragment is HomeStateExpansionFragment) "unfold" else "fold")
            EventTracker.onEventWithParams("event_network_page_show", this)
        }
    }

    /**
     * Acts only while protected today. Elapsed time is measured from the stored hint time, which
     * defaults to now, so a missing key gives about zero and no hint. abs lets a backwards clock
     * jump also count. Once the timeout is reached, the hint time is reset and one message is
     * picked.
     */
    fun showRandomHint() {
        val viewModel = viewModel
        if (ProtectionTimeUtil.isProtectedToday()) {
            val currentTime = System.currentTimeMillis()
            val distance = currentTime - SpUtils.getLong("per_protection_hint_time", System.currentTimeMillis())
            if (abs(distance) >= ScanResultViewModel.timeoutMillis) {
                ProtectionTimeUtil.setHintTime(System.currentTimeMillis())
                // The upper bound is exclusive, so index is 0, 1 or 2, and warningMessages must
                // hold at least three entries.
                val index = Random.nextInt(0, 3)
                viewModel.statusLiveData.value = ScanResultViewModel.warningMessages[index]
            }
        }
    }

    /**
     * The shared elements come from the expansion fragment's buildSharedElements; if that fragment
     * was never created, the replace runs without shared elements.
     */
    fun showShrinkFragment(){
        if (shrinkFragment == null) {
            shrinkFragment = HomeStateShrinkFragment(this)
        }
        //设置toolButton的状态
        toolbuttonVisiable(true)
        childFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .run {
                // from
                expansionFragment?.buildSharedElements()?.let { elements ->
                    elements.forEach { (view, name) ->
                        addSharedElement(view, name)
                    }
                }
                // shrinkFragment was assigned above, so this block always runs and commits.
                shrinkFragment?.let {
                    it.enterTransition = AutoTransition().setDuration(500)
                    // to
                    replace(R.id.fragment_container, it, it.toString())
                    commit()
                }
            }
        // This is set right away even though commit runs asynchronously, so currentFragment may
        // lead the fragment actually on screen.
        currentFragment = shrinkFragment
    }

    fun toolbuttonVisiable(isVisible: Boolean){
        if (isVisible){
            binding.ivTool.show()
        }else{
            binding.ivTool.hide()
        }
    }

    /**
     * Mirrors showShrinkFragment, taking the shared views from the shrunk fragment's binding; with
     * no shrunk fragment yet, the swap has no shared elements.
     */
    fun showExpansionFragment() {
        if (expansionFragment == null) {
            expansionFragment = HomeStateExpansionFragment(this)
        }
        //设置toolButton的状态
        toolbuttonVisiable(true)
        childFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .run {
                // from
                shrinkFragment?.let {
                    // Each name must match a transition name in the expanded layout for that view
                    // to animate across.
                    mutableListOf(
                        Pair(it.binding.mOverlay, "bg_content_header"),
                        Pair(it.binding.mAnimation, "lottie_view"),
                        Pair(it.binding.mLabelSecond, "tv_state_content"),
                        Pair(it.binding.mLabelThird, "tv_state_title"),
                        Pair(it.binding.mIconFirst, "bottom_content_header"),
                        Pair(it.binding.mIconSecond, "iv_security"),
                        Pair(it.binding.mFunctionView, "cl_bottom_content"),
                    ).forEach { (view, name) ->
                        addSharedElement(view, name)
                    }
                }
                // to
                expansionFragment?.let {
                    it.enterTransition = AutoTransition().setDuration(500)
                    replace(R.id.fragment_container, it, it.toString())
                    commit()
                }
            }
        currentFragment = expansionFragment
    }

    /**
     * Does nothing once protected today. The tool button stays hidden during optimization until
     * the completion callback calls showShrinkFragment, which restores it.
     */
    override fun onConfirm() {
        if (ProtectionTimeUtil.isProtectedToday()){
            return
        }
        if (optimizationFragment == null){
            // The completion lambda is built once with the fragment. It stamps both the hint time
            // and the enable time with now, then switches to the shrunk state and requests the
            // post-protect ad.
            optimizationFragment = OptimizeFragment {
                ProtectionTimeUtil.setHintTime(System.currentTimeMillis())
                ProtectionTimeUtil.setEnableTime(System.currentTimeMillis())
                showShrinkFragment()
                loadAds("protect_after_standalone")
            }
        }
        toolbuttonVisiable(false)
        optimizationFragment?.let {
            childFragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .run {
                    // from
                    expansionFragment?.buildSharedElements()?.let { elements ->
                        elements.forEach { (view, name) ->
                            addSharedElement(view, name)
                        }
                    }
                    it.enterTransition = AutoTransition().setDuration(500)
                    // to
                    replace(R.id.fragment_container, it, it.toString())
                    commit()
                }
            currentFragment = optimizationFragment
        }

        EventTracker.onEvent("event_protect_click")
    }

    /**
     * While protected, the LoadingDialog callback adds this session to the running total: total
     * 1000, enable time 4000, now 9000 gives 1000 + 9000 − 4000 = 6000. A missing enable time
     * defaults to now and adds about zero.
     */
    override fun onDismiss() {
        if (ProtectionTimeUtil.isProtectedToday()) {
            EventTracker.onEvent("event_unprotect_click")
            LoadingDialog(requireContext()) {
                val time = SpUtils.getLong("protection_total_time", 0) +
                        System.currentTimeMillis() - SpUtils.getLong("protection_enable_time", System.currentTimeMillis())
                SpUtils.putLong("protection_total_time", time)
                // Zeroing both times ends the session before the visible state is refreshed.
                ProtectionTimeUtil.setEnableTime(0)
                ProtectionTimeUtil.setHintTime(0)
                // The optimize fragment or a null current fragment matches neither branch, so no
                // state update happens.
                when (currentFragment) {
                    is HomeStateExpansionFragment -> {
                        (currentFragment as HomeStateExpansionFragment).updateState()
                    }
                    is HomeStateShrinkFragment -> {
                        (currentFragment as HomeStateShrinkFragment).updateState()
                    }
                }
                loadAds("unprotect_after_standalone")
            }.show()
        } else {
            // When unprotected, dismissing opens the security check and passes "home" as the
            // launch location.
            PerSecCheckActivity.launchWithLocation(requireContext(), "home")
        }
    }
    /**
     * false returns to the expanded state and true to the shrunk state.
     */
    override fun setProtectionEnabled(isEnabled: Boolean) {
        if (!isEnabled) {
            showExpansionFragment()
        } else {
            showShrinkFragment()
        }
    }

    /**
     * Only dismissal acts; it recycles the ad, while shown and clicked are ignored.
     */
    private class ProtectionAdListener : AdsLifecycleListener {
        override fun onAdsShown(ads: UniAds) {

        }
        override fun onAdsClicked(ads: UniAds) {
        }
        override fun onAdsDismissed(ads: UniAds) {
            ads.recycle()
        }
    }
}
