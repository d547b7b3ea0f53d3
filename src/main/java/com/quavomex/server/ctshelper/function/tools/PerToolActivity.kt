/*
 * Shows a screen whose layout is bound to a ToolsViewModel, so the view model's click handlers and
 * LiveData texts drive what it shows. All setup happens in initData: it records a page-show event,
 * connects the binding, puts a settings button into the title bar, observes queryCount and starts
 * loading a standalone ad. The task hook gets a ToolsNoopRunnable, and finishScreen only closes
 * the activity.
 */
package com.quavomex.server.ctshelper.function.tools

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater

import com.quavomex.server.ctshelper.R
import com.quavomex.server.ctshelper.base.PerBaseTaskRunActivity
import com.quavomex.server.ctshelper.function.ads.AdsPageName.AdsPage
import com.quavomex.server.ctshelper.function.setting.PerSettingActivity

import events.EventTracker
import common.ui.clickWithTrigger
import app.databinding2.ToolsBaseBinding
import app.databinding2.PlainViewBinding
import app.tools.ToolsFinishObserver
import app.tools.ToolsNoopRunnable

class PerToolActivity : PerBaseTaskRunActivity<ToolsViewModel, ToolsBaseBinding>() {

    override fun getLayoutResId(): Int = R.layout.per_tools_activity

    override fun getAdsPage(): AdsPage = AdsPage.NULL

    override fun getViewModelClass(): Class<ToolsViewModel> = ToolsViewModel::class.java

    override fun initData() {
        EventTracker.track("event_cleaner_page_show")

        binding.apply {
            // Without a lifecycle owner, the binding would not observe the view model's LiveData,
            // so the battery, memory and query texts in the layout would not refresh.
            lifecycleOwner = this@PerToolActivity
            setToolsViewModel(viewModel)
        }

        binding.mTitleBar.setRightView(PlainViewBinding.inflate(LayoutInflater.from(applicationContext)).apply {
            root.clickWithTrigger {
                EventTracker.track("event_setting_click")
                startActivity(Intent(this@PerToolActivity, PerSettingActivity::class.java))
            }
        }.root)

        viewModel.queryCount.observe(this, ToolsFinishObserver(this))

        viewModel.loadStandaloneAd("cleaner_standalone", this, null, null)
    }

    companion object {
        const val DEFAULT_PAGE_INDEX = 0
    }

    override fun createTaskInfo(context: Context): PerBaseTaskRunActivity.RunnableInfo {
        return PerBaseTaskRunActivity.RunnableInfo(ToolsNoopRunnable.INSTANCE, 0L, "")
    }

    override fun finishScreen() {
        finish()
    }
}
