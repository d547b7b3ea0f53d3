package com.quavomex.server.ctshelper.function.camera

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.fragment.app.FragmentManager
import events.EventTracker
import app.util3.DisplayUtils
import com.quavomex.server.ctshelper.R
import com.quavomex.server.ctshelper.base.PerBaseTaskRunActivity
import app.databinding2.AnimBinding
import app.permission.ButtonConfig
import app.permission.ButtonDialog
import com.quavomex.server.ctshelper.dialog.WifiErrorDialogAction
import com.quavomex.server.ctshelper.function.ads.AdsPageName.AdsPage
import com.quavomex.server.ctshelper.function.networkevaluation.scan.NbScanTask
import com.quavomex.server.ctshelper.function.networkevaluation.scan.PerNbScanEngine
import app.camera.anim.CameraAnimListener
import app.camera.anim.NetworkDevicesResultInfo
import app.camera.anim.NetworkResultRunnable
import app.camera.anim.NetworkScanViewModel
import app.camera.anim.ScanDoneObserver
import app.camera.anim.ScanIconAnimListener
import app.camera.anim.ScanListObserver
import app.camera.anim.ScanTextAnimListener
import kotlin.jvm.internal.Ref

/**
 * Scans the network for devices such as cameras.
 */
class PerScanCameraActivity :
        PerBaseTaskRunActivity<NetworkScanViewModel, AnimBinding>() {

    /**
     * Created in initView before the animator set is built, and registered as a lifecycle observer
     * so it can reach the animators added to its animatorHolders.
     */
    lateinit var mAnimHelper: PerCameraAnimHelperLifecycle
    private val scanRunnable = NetworkResultRunnable(this)


    override fun onBindingReady() {
        // These two observers are registered once, when the binding is ready, and stay tied to
        // this activity's lifecycle.
        viewModel.shuffledIps.observe(this, ScanListObserver(this))
        viewModel.scanResults.observe(this, ScanDoneObserver(this))
    }

    override fun initData() {
        DisplayUtils.setLightStatusBar(this, true)
        EventTracker.track("event_network_devices_page_show")
        mAnimHelper = PerCameraAnimHelperLifecycle()
        lifecycle.addObserver(mAnimHelper)

        // The engine listener is set first because the new task copies engine.scanListener, so
        // every task reports to viewModel.
        val onStartScan: () -> Unit = {
            PerNbScanEngine.instance.scanListener = viewModel
            val engine = PerNbScanEngine.instance
            // Stop the previous scan before starting a new one
            engine.scanTask?.stop()
            val task = NbScanTask()
            engine.scanTask = task
            task.scanListener = engine.scanListener
            task.start()
        }

        binding.apply {
            // A repeat count of 3 gives 4 turns of 1000 ms, so step 1 spins for 4 s.
            val mainIconAnim = itemStep1.createRotateAnimator(1000L, 3)
            mainIconAnim.addListener(ScanIconAnimListener(this, this))

            val btnTextAnim = itemStep2.createRotateAnimator(1000L, 3)
            btnTextAnim.addListener(ScanTextAnimListener(this, this))

            val scanCount = Ref.IntRef()
            // This animator repeats without end, so it stops only when cancelled. scanCount is a
            // shared mutable counter handed to its listener.
            val mainBtnRotateAnim = itemStep3.createRotateAnimator(1000L, ValueAnimator.INFINITE)
            val btnListener =
                    CameraAnimListener(mAnimHelper, this, scanCount, onStartScan, this)
            mainBtnRotateAnim.addListener(btnListener)

            // The steps play in order: step 1 runs from 0 to 4 s, step 2 from 4 to 8 s, then step
            // 3 spins until cancelled.
            val animSet = AnimatorSet()
            animSet.play(mainIconAnim).before(btnTextAnim)
            animSet.play(btnTextAnim).before(mainBtnRotateAnim)
            // The holder is registered with mAnimHelper before start so the lifecycle observer can
            // reach the running set.
            val animatorHolder = mAnimHelper.AnimatorHolder(animSet)
            mAnimHelper.animators.add(animatorHolder)
            animatorHolder.animator.start()
        }
    }

    override fun getAdsPage(): AdsPage {
        return AdsPage.NETWORK_DEVICES
    }

    override fun createTaskInfo(context: Context): PerBaseTaskRunActivity.RunnableInfo {
        // A delay of 0L means the runnable gets no extra wait.
        return PerBaseTaskRunActivity.RunnableInfo(scanRunnable, 0L, NetworkDevicesResultInfo.resultType.source)
    }

    override fun getViewModelClass(): Class<NetworkScanViewModel> {
        return NetworkScanViewModel::class.java
    }

    override fun getLayoutResId(): Int {
        return R.layout.per_activity_scan_camera
    }

    companion object {

        /**
         * @return true if start success.
         */
        fun startIfWifiConnected(
            context: Context,
            location: String,
            fm: FragmentManager? = null,
            requestCodePermission: Int = 0,
        ): Boolean {
            EventTracker.trackWithParam("event_network_devices_click", "location", location)
            val ctx = context.applicationContext
            val connectivityManager = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // A null NetworkInfo, meaning there is no Wi-Fi network, counts as not connected.
            val isReady = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                    ?.isConnected == true
            var success = true
            if (isReady) {
                val i = Intent(context, PerScanCameraActivity::class.java)
                i.putExtra("source", location)
                context.startActivity(i)
            } else {
                // When Wi-Fi is not connected, no activity starts: a two-button dialog is shown
                // instead and false is returned.
                val btnConfigLeft = ButtonConfig(
                    "\u6211\u77e5\u9053\u4e86",
                    R.drawable.remove_ad,
                    R.color.main_deep_white,
                    null
                )

                val btnConfigRight = ButtonConfig(
                    "\u8fdeWiFi",
                    R.drawable.main_guide_start_background_drawable,
                    R.color.main_white,
                    WifiErrorDialogAction(context)
                )

                val dialog = ButtonDialog(
                    "\u8be5\u529f\u80fd\u9700\u8fde\u63a5WiFi\u4f7f\u7528",
                    btnConfigLeft,
                    btnConfigRight,
                    null,
                )

                val dialogTag = "open_wifi_link_dialog"
                dialog.showDialog(context, null, dialogTag)
                success = false
            }
            return success
        }
    }

}
