/*
 * Speed-test screen: the companion launcher opens it only when a network is available. initData
 * binds the view model, hides the server views, attaches the animation helper and registers the
 * view model's WiFi listener. onViewsReady fills the shared PingTestModel's addresses while its
 * isRunning flag is unset, then schedules blinking and starts the service check and task.
 * onBindingReady hands each view-model LiveData to an observer built with this activity, and
 * showSpeedResult draws a SpeedResultInfo state onto a result view.
 */
package com.quavomex.server.ctshelper.function.velocity

import events.EventTracker
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.fragment.app.FragmentManager
import app.databinding2.VelocityTestBinding
import app.events.ContextUtils.isNetworkAvailable
import app.events.ContextUtils.startActivity
import app.net.speed.DownloadResultObserver
import app.net.speed.NetworkErrorObserver
import app.net.speed.NetworkVelocityResult
import app.net.speed.OpenResultRunnable
import app.net.speed.ServerInfoObserver
import app.net.speed.PingTestModel
import app.net.speed.TaskRunObserver
import app.net.speed.UploadResultObserver
import app.net.speed.VelocityAnimObserver
import app.net.speed.VelocityStartAnimObserver
import app.net.speed.VelocityViewModel
import app.net.speed.VelocityViewModel.SpeedResultInfo
import app.permission.ConfirmDialog
import com.zenralix.policy.PolicyManager
import com.quavomex.server.ctshelper.R
import com.quavomex.server.ctshelper.base.PerBaseTaskRunActivity
import com.quavomex.server.ctshelper.function.ads.AdsPageName.AdsPage
import com.quavomex.server.ctshelper.function.network.PerWifiManager
import com.quavomex.server.ctshelper.function.velocity.widget.PerVelocitySpeedResultView
import common.ui.hide
import app.util3.DisplayUtils
import common.ui.show
import kotlin.random.Random

class PerVelocityActivity : PerBaseTaskRunActivity<VelocityViewModel, VelocityTestBinding>() {

    /**
     * Assigned in initData; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mAnimHelper: PerVelocityAnimHelpLifecycle
    /**
     * Built once per activity instance and reused by every createTaskInfo call.
     */
    val checkRunnable = OpenResultRunnable(this)
    /**
     * Filled in initData with the six server and IP views.
     */
    @JvmField
    val serverViews = mutableListOf<View>()
    @JvmField
    var networkErrorDialog: ConfirmDialog? = null

    companion object Launcher {
        /**
         * Logs the click with its location, then returns false after showing a dialog when
         * offline, or true after launching the activity.
         */
        fun start(context: Context, fragmentManager: FragmentManager?, location: String): Boolean {
            EventTracker.logEventWithParam("event_speed_test_click", "location", location)
            val networkAvailable = isNetworkAvailable(context)
            if (!networkAvailable) {
                ConfirmDialog("该功能需要联网使用", "我知道了", null).showDialog(context, fragmentManager, null)
                return false
            }
            startActivity(context, PerVelocityActivity::class.java, null)
            return true
        }
    }

    //******************************** 生命周期 **********************************//

    override fun initData() {
        DisplayUtils.setLightStatusBar(this, true)
        // 统计事件
        EventTracker.logEvent("event_speed_test_page_show")
        // 绑定UI状态
        binding.uiState = viewModel
        // 隐藏服务器视图
        serverViews.clear()
        serverViews.addAll(
            listOf(
                binding.ivServer,
                binding.tvServerDes,
                binding.tvServerName,
                binding.ivUserIp,
                binding.tvUserIp,
                binding.directionLottie
            )
        )
        // Every server view starts hidden.
        serverViews.forEach(HideServerViewsBlock)
        // 测速动画
        mAnimHelper = PerVelocityAnimHelpLifecycle()
        lifecycle.addObserver(mAnimHelper)
        // 注册 WiFi 状态监听，已注册时不重复添加
        val wifiManager = PerWifiManager.instance
        val listener = viewModel.wifiStateListener
        if (!wifiManager.listeners.contains(listener)) {
            wifiManager.listeners.add(listener)
        }
    }

    override fun onViewsReady() {
        val tester = PingTestModel
        // Address setup runs only while the flag is false, and setting it true makes later entries
        // skip it.
        if (!tester.isRunning.get()) {
            tester.isRunning.set(true)
            // 获取下载地址列表和上传地址列表
            val config = PolicyManager.get().getPreference("page_default")
            // When the key is absent, the default is a one-element array, so the single-entry
            // branch picks it and the empty check below still applies.
            val downloadArray = config.getStringArray("key_download_list", arrayOf(""))
            val downloadUrl = config.getString("key_backup_download_url", "")
            val uploadUrl = config.getString("key_upload_url", "")
            // lastPingOutput holds the upload address and lastIpInfo holds the download address.
            tester.lastPingOutput = uploadUrl
            // The list is preferred. With three entries, one of indices 0 to 2 is picked at
            // random. The backup address is used only when the list is empty; if it is empty too,
            // the built-in address below applies.
            val downloadUrl2 = if (downloadArray.isNotEmpty()) {
                // Random.nextInt excludes its upper bound, so every index from 0 to size minus 1
                // can be picked.
                if (downloadArray.size == 1) downloadArray[0]
                else downloadArray[Random.nextInt(0, downloadArray.size)]
            } else {
                downloadUrl
            }
            tester.lastIpInfo = downloadUrl2
            // TextUtils.isEmpty treats null and an empty string alike, so a system property, or
            // the built-in address, replaces either.
            if (TextUtils.isEmpty(tester.lastPingOutput)) {
                tester.lastPingOutput = System.getProperty("speed.upload.url", "https://speedtest.example/wifi/upload")
            }
            if (TextUtils.isEmpty(tester.lastIpInfo)) {
                tester.lastIpInfo = System.getProperty("speed.download.url",
                    "https://dl.pddpic.com/android_dev/2021-03-16/9ac081943b12882402728d63f2922a49.apk")
            }
        }
        // 启动测速
        val model = viewModel
        // Pending callbacks and messages on uiHandler are cleared first, so exactly one
        // blinkRunnable is scheduled, one second later.
        model.uiHandler.removeCallbacks(model.blinkRunnable)
        model.uiHandler.removeCallbacksAndMessages(null)
        model.uiHandler.removeCallbacks(model.blinkRunnable)
        model.uiHandler.postDelayed(model.blinkRunnable, 1000L)
        // The enabled flag is set before the service check and the task are started.
        model.isEnabled.set(true)
        model.startServiceCheck()
        model.startTask()
    }

    override fun getViewModelClass(): Class<VelocityViewModel> = VelocityViewModel::class.java

    override fun getLayoutResId(): Int = R.layout.per_activity_velocity

    override fun getAdsPage(): AdsPage = AdsPage.SPEED_TEST

    override fun createTaskInfo(context: Context): RunnableInfo {
        // Wraps the shared checkRunnable with a 2_000 value and the source of
        // NetworkVelocityResult's result type.
        return RunnableInfo(checkRunnable, 2_000, NetworkVelocityResult.resultType.source)
    }

    override fun onBindingReady() {
        // Each LiveData is observed with this activity as lifecycle owner, so delivery stops when
        // the activity is destroyed.
        viewModel.pingResult.observe(this, ServerInfoObserver(this))
        viewModel.startEvent.observe(this, VelocityStartAnimObserver(this))
        viewModel.doneEvent.observe(this, VelocityAnimObserver(this))
        viewModel.retryEvent.observe(this, TaskRunObserver(this))
        viewModel.downloadResult.observe(this, DownloadResultObserver(this))
        viewModel.uploadResult.observe(this, UploadResultObserver(this))
        viewModel.wifiOffEvent.observe(this, NetworkErrorObserver(this))
    }

    fun showSpeedResult(resultInfo: SpeedResultInfo, resultView: PerVelocitySpeedResultView) {
        // State 0 resets the view, 1 shows a spinning loader and 2 shows the value; any other
        // state changes nothing.
        when (resultInfo.state) {
            0 -> resultView.reset()
            1 -> {
                // 加载图片
                resultView.cancelAnimator()
                // The result view itself is straightened, while the animator rotates only
                // ivLoading.
                resultView.rotation = 0F
                resultView.binding.tvDef.hide()
                resultView.binding.ivLoading.show()
                // Example: the loader turns from 0 to 359 degrees every 1000 ms, repeating until
                // cancelled.
                resultView.animator =
                    ObjectAnimator.ofFloat(resultView.binding.ivLoading, "rotation", 0F, 359F)
                        .setDuration(1000L).apply {
                            repeatCount = ValueAnimator.INFINITE
                            // A linear interpolator keeps the turning speed constant across
                            // repeats.
                            interpolator = LinearInterpolator()
                            start()
                        }
            }
            2 -> {
                resultView.setSpeed(resultInfo.value)
            }
        }
    }
}
