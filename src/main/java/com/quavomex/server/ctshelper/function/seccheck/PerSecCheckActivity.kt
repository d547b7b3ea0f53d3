/*
 * Runs the network security check screen and decides how it is entered. The companion's
 * launchWithLocation works out a network name. launchSecCheck then either jumps to the result
 * page, when that network was checked within 30 minutes, or starts this activity with the name as
 * the ssid extra. On creation the activity binds SecCheckViewModel and hands its midResult,
 * finalResult, infos and cancelled data to observer classes. startChecking begins the check,
 * either directly or once the permission request returns.
 */
package com.quavomex.server.ctshelper.function.seccheck

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavomex.server.ctshelper.R
import com.quavomex.server.ctshelper.base.PerBaseTaskRunActivity
import app.databinding2.SecCheckBinding
import app.permission.ButtonConfig
import app.permission.ButtonDialog
import app.permission.ConfirmDialog
import app.seccheck.ui.ExpandAnimationRunnable
import app.seccheck.ui.ExpandSecObserver
import app.seccheck.ui.ExpandWifiObserver
import app.seccheck.ui.NetworkErrorObserver
import app.seccheck.ui.OpenResultRunnable
import app.seccheck.ui.SecCheckHeaderProvider
import app.seccheck.ui.SecCheckListObserver
import com.quavomex.server.ctshelper.function.ads.AdsPageName.AdsPage
import com.quavomex.server.ctshelper.function.result.PerResultActivity
import com.quavomex.server.ctshelper.function.wifilist.WifiManagerHelper
import app.clean.storage.SpUtils
import events.EventTracker
import com.quavomex.server.ctshelper.util.DecodeUtil
import pub.devrel.easypermissions.EasyPermissions
import java.util.concurrent.atomic.AtomicBoolean

class PerSecCheckActivity : PerBaseTaskRunActivity<SecCheckViewModel, SecCheckBinding>() {

    /**
     * Read from the launch intent in initData; null when the extra is absent.
     */
    @JvmField
    var ssid: String? = null
    /**
     * Public so other classes can set it; onDestroy dismisses it when non-null.
     */
    @JvmField
    var dialogFragment: ConfirmDialog? = null

    override fun getLayoutResId(): Int = R.layout.per_sec_check_activity

    override fun getViewModelClass(): Class<SecCheckViewModel> = SecCheckViewModel::class.java

    override fun initData() {
        EventTracker.track("event_security_check_page_show")
        this.ssid = intent?.getStringExtra("ssid")
        val binding = getBinding()
        binding.lifecycleOwner = this
        binding.setViewModel(this.viewModel)
        viewModel.midResult.observe(this, ExpandWifiObserver(this))
        viewModel.finalResult.observe(this, ExpandSecObserver(this))
        viewModel.infos.observe(this, SecCheckListObserver(this))
        viewModel.cancelled.observe(this, NetworkErrorObserver(this))
    }

    override fun createTaskInfo(context: Context): PerBaseTaskRunActivity.RunnableInfo =
        PerBaseTaskRunActivity.RunnableInfo(OpenResultRunnable(this), 1000L, "security_check")

    override fun getAdsPage(): AdsPage = AdsPage.SECURITY_CHECK

    override fun onDestroy() {
        super.onDestroy()
        // Dismissal allows state loss because it can run after state is saved. Any throwable is
        // printed rather than rethrown, so destruction carries on.
        try {
            this.dialogFragment?.dismissAllowingStateLoss()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 9 is the one showAskPermissionDialog requests with. Checking starts whether or not
        // the permissions were granted.
        if (requestCode == 9) {
            startChecking()
        }
    }

    /**
     * Calls nextCall at once when location and phone-state permissions are both held. Otherwise it
     * collects the missing ones, builds a tip naming each, joined by a separator, and shows a
     * dialog. Only the confirm path requests permissions, and that path continues through
     * onRequestPermissionsResult instead of nextCall.
     */
    fun showAskPermissionDialog(nextCall: (() -> Unit)) {
        var tip = ""
        val lostPermission = mutableListOf<String>()
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            lostPermission.add(Manifest.permission.ACCESS_FINE_LOCATION)
            tip += "手机定位"
        }
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
            lostPermission.add(Manifest.permission.READ_PHONE_STATE)
            if (tip.isNotEmpty()) {
                tip += "、"
            }
            tip += "手机信息"
        }
        if (lostPermission.isEmpty()) {
            nextCall.invoke()
            return
        }
        // Set by the confirm button and read by the dialog's last callback, which is how that
        // callback knows whether confirm was clicked.
        val isClickedConfirm = AtomicBoolean(false)
        val mAskPermissionDialog = ButtonDialog(
            "${DecodeUtil.getAppName()}需要${tip}权限来开启安全检测的全部功能",
            ButtonConfig("暂不开启", R.drawable.remove_ad, R.color.main_deep_white, null),
            ButtonConfig("立即开启", R.drawable.main_guide_start_background_drawable, R.color.main_white) {
                isClickedConfirm.set(true)
            },
            {
                if (isClickedConfirm.get()) {
                    // remember which permissions have already been asked for
                    val sharedPreferences = getSharedPreferences("permission_sp", Context.MODE_PRIVATE)
                    val editor = sharedPreferences.edit()
                    for (permission in lostPermission) {
                        editor.putBoolean(permission, true)
                    }
                    // commit writes synchronously, so the flags are stored before the permission
                    // request is made.
                    editor.commit()
                    ActivityCompat.requestPermissions(this, lostPermission.toTypedArray(), 9)
                } else {
                    nextCall.invoke()
                }
            }
        ).apply {
            isCancelable = true
        }
        mAskPermissionDialog.showInActivity(this, "sec-check")
    }

    fun startChecking() {
        viewModel.startChecking()
    }

    fun showView(view: View, expand: Boolean) {
        // Once the check is cancelled, no further sections are revealed.
        if (viewModel.cancelled.value == true) return
        view.visibility = View.VISIBLE
        // Posting defers the animation until the view's queue has handled the visibility change.
        view.post(ExpandAnimationRunnable(view, expand, this))
    }

    companion object {
        /**
         * Always returns true; the cool-down decides whether the result page or this screen opens.
         */
        fun launchSecCheck(context: Context, ssid: String): Boolean {
            // The hash of the name keys the cool-down, the same key CdWifiCheck reads. If hashing
            // throws, an empty suffix is used.
            val md5 = try {
                DecodeUtil.md5(ssid)
            } catch (e: Throwable) {
                ""
            }
            // a check on this network within the last 30 minutes goes straight to the result page
            if (System.currentTimeMillis() - SpUtils.getLong("SEC_CHECK_COLD_TIME_" + md5, 0L) <= 30 * 60 * 1000L) {
                // Example: with time T stored, a call at T + 1,800,000 ms (30 * 60 * 1000) still
                // lands here, while one at T + 1,800,001 ms starts a new check. A network never
                // checked has 0 stored and always starts fresh.
                PerResultActivity.start(context, SecCheckHeaderProvider(), AdsPage.SECURITY_CHECK)
                return true
            }
            val intent = Intent(context, PerSecCheckActivity::class.java)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("ssid", ssid)
            context.startActivity(intent)
            return true
        }

        /**
         * Logs the click with its location, then launches the check for the connected Wi-Fi, or
         * for the fixed marker name when only a non-Wi-Fi connection exists. Returns false only
         * when there is no connection, after telling the user by dialog or, outside a
         * FragmentActivity, by toast.
         */
        fun launchWithLocation(context: Context, location: String): Boolean {
            EventTracker.track("event_security_check_click", "location", location)
            val connected = WifiManagerHelper.activeConnectionInfo
            val ssid: String? = if (connected != null) {
                connected.ssid
            } else if (NetworkUtils.isConnected()) {
                "#MOBILE_#NET#_WORK#"
            } else {
                null
            }
            if (ssid != null) {
                launchSecCheck(context, ssid)
                return true
            }
            if (context is FragmentActivity) {
                ConfirmDialog(null, "我知道了", null, 5).showInActivity(context, null)
            } else {
                ToastUtils.showShort("该功能需要联网使用")
            }
            return false
        }
    }
}
