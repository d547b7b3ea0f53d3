/*
 * Runs a task supplied by a subclass and then closes the activity, and puts a confirmation dialog,
 * backed by a prepared ad, in front of leaving the screen. In onCreate it builds the task and the
 * dialog click chain, and it prepares the back-dialog placement's loader if that placement's
 * policy allows. finishWithDelay runs the task at once or posts it with its delay on a main-thread
 * handler, and the task finishes the activity once it has run. Choosing exit in the dialog sets
 * exitRequested, logs the click and hands finishing to the view model's back-ad flow. After that,
 * finishWithDelay just finishes.
 */
package com.quavomex.server.ctshelper.base

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.databinding.ViewDataBinding
import ads.ActivityAds
import ads.AdsSdk
import events.EventTracker
import app.ui.base.BaseAdViewModel
import app.permission.TaskRunDialog
import app.util3.DisplayUtils
import com.zenralix.policy.PolicyManager
import com.zenralix.policy.PolicyPreferences.TimeInterval
import com.zenralix.uniads.loader.WaterfallAdsLoader
import com.quavomex.server.ctshelper.function.ads.AdsPageName.AdsPage

/**
 * Activity that runs a task described by [createTaskInfo] before finishing,
 * and shows a back dialog when the screen is about to be left.
 */
abstract class PerBaseTaskRunActivity<VM : BaseAdViewModel, DB : ViewDataBinding> : PerBaseActivity<VM, DB>() {

    /**
     * This is assigned in onCreate, and finishWithDelay treats null as nothing to run and finishes
     * directly.
     */
    private var pendingTask: RunnableTask? = null
    private lateinit var mBackDialogClickListener: BackDialogClickWrapper

    // Controllers
    private var backDialog: TaskRunDialog? = null
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Used when requesting exit.
     */
    private var exitRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both are assigned before super.onCreate, so they are already set for anything reached
        // from the base class's onCreate.
        mBackDialogClickListener = BackDialogClickWrapper(BackDialogEventListener())
        pendingTask = RunnableTask(createTaskInfo(this))
        super.onCreate(savedInstanceState)

        // Prepare the back dialog ad when its policy is enabled
        val backDialogAds = getAdsPage().backDialog
        val p = PolicyManager.get().getPreference(backDialogAds)
        val enabled = try {
            val enable: Boolean = p.getBoolean("key_enable", false)
            val interval: TimeInterval? = p.getTimeInterval("key_interval")
            // This is the inverse of the view model's error check: a missing interval counts as
            // ready, as does an expired one, and any read failure turns preparation off.
            enable && (interval == null || interval.isIntervalExpired())
        } catch (e: Exception) {
            false
        }
        if (enabled) {
            val adsLoader = AdsSdk.sdkContext.createLoader<ActivityAds>(backDialogAds)
            if (adsLoader != null) {
                val width: Int = DisplayUtils.getScreenWidth(this) - DisplayUtils.dp2px(this, 32)
                // The loader is cast to WaterfallAdsLoader to reach setSize, isValid, show and
                // setTimeout, and -1 is passed for both the height and the timeout.
                val loader = adsLoader as WaterfallAdsLoader<ActivityAds>
                loader.setSize(width, -1)
                if (!loader.isValid()) {
                    loader.show(this)
                }
                loader.setTimeout(-1L)
            }
        }
    }

    /**
     * Finish activity with delay.
     */
    fun finishWithDelay() {
        // Once exit was chosen in the dialog, the task is skipped and the screen closes at once.
        if (exitRequested) {
            finish()
            return
        }
        // A destroyed activity neither runs nor posts the task.
        if (isDestroyed) {
            return
        }
        val task = pendingTask ?: run {
            finish()
            return
        }
        // Check delay
        val delay = task.info.delay
        // With a delay of 1500 the task is posted and runs, and then finishes, 1500 ms later,
        // while a delay of 0 or less runs it right away on the calling thread.
        if (delay > 0) {
            handler.postDelayed(task, delay)
        } else {
            task.run()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This clears any task still posted, so a delayed run cannot call finish after
        // destruction.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Shows the back dialog unless it is already showing.
     * See [BackDialogListener] for the click callbacks.
     */
    override fun finishScreen() {
        // The dialog is created once and then reused, and it is shown again only when it is not
        // already showing.
        if (backDialog == null) {
            backDialog = TaskRunDialog()
        }
        backDialog?.run {
            if (!isDialogShowing()) {
                val fm = supportFragmentManager
                // The callback is the wrapper, so an exit click also sets exitRequested and starts
                // the back-ad flow, not just the tracking event.
                callback = mBackDialogClickListener
                show(fm, "back")
                // Event
                if(source.isNotEmpty()) {
                    EventTracker.onEvent("event_return_break_show", "source", source)
                }
            }
        }
    }

    /**
     * This is empty when no task exists, and event logging is skipped for an empty source.
     */
    protected val source: String
        get() = pendingTask?.info?.source ?: ""

    /**
     * Implement to get [RunnableInfo] for [pendingTask].
     */
    protected abstract fun createTaskInfo(context: Context): RunnableInfo

    abstract fun getAdsPage(): AdsPage

    data class RunnableInfo(val runnable: Runnable, val delay: Long, val source: String)

    private inner class RunnableTask(val info: RunnableInfo) : Runnable {
        override fun run() {
            // The task's runnable runs first, and the activity is finished after it returns, both
            // on the same thread.
            info.runnable.run()
            finish()
        }
    }

    /**
     * Interface for back dialog clicking.
     */
    interface BackDialogListener {
        fun onContinueClick()
        fun onExitClick()
    }

    /**
     * Commit exit request after clicking exit button in dialog.
     */
    private inner class BackDialogClickWrapper(private val baseListener: BackDialogListener) : BackDialogListener {
        override fun onContinueClick() {
            baseListener.onContinueClick()
        }

        override fun onExitClick() {
            // This is set before anything else, so a finishWithDelay call that arrives while the
            // ad flow runs finishes at once without running the task.
            exitRequested = true
            baseListener.onExitClick()
            // No timeout is passed, so the view model's default of 0 applies, and finish serves as
            // the callback for every way that flow can end.
            viewModel.loadBackAdFromCache(getAdsPage().backDialog, this@PerBaseTaskRunActivity, this@PerBaseTaskRunActivity::finish)
        }
    }

    private inner class BackDialogEventListener : BackDialogListener {
        override fun onContinueClick() {
            if(source.isEmpty())return
            EventTracker.onEvent("event_return_break_continue_click", "source", source)
        }

        override fun onExitClick() {
            if(source.isEmpty())return
            EventTracker.onEvent("event_return_break_close_click", "source", source)
        }
    }
}
