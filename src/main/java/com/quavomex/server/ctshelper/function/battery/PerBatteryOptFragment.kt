/*
 * Shows the battery-saving screen: on setup it logs a page event, asks for any missing storage
 * permission through a ButtonDialog, and then calls startOpt on the shared PerBatteryViewModel.
 * startOpt is reached in four ways: directly when nothing is missing, by declining in the dialog,
 * through the permission result for request code 9, or when showing the dialog throws. Accepting
 * in the dialog first records each requested permission in the "permission_sp" preferences. The
 * fragment also moves the Lottie animation down below the status bar.
 */
package com.quavomex.server.ctshelper.function.battery

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.databinding2.LottieBinding
import app.permission.ButtonConfig
import app.permission.ButtonDialog
import app.runtime.ContextHolder
import app.ui.base.BaseChildFragment
import com.zenralix.matrix.SystemInfo
import com.quavomex.server.ctshelper.R
import com.quavomex.server.ctshelper.util.DecodeUtil
import events.EventTracker

class PerBatteryOptFragment : BaseChildFragment<PerBatteryViewModel, PerBatteryViewModel, LottieBinding>() {
    override fun getLayoutId() = R.layout.per_fragment_battery_opt

    override fun getViewModelClass() = PerBatteryViewModel::class.java

    override fun getParentViewModelClass() = PerBatteryViewModel::class.java

    override fun initViews() {
        EventTracker.log("event_battery_saving_page_show")

        val action = {
            activityViewModel.startOpt()
        }
        // If building or showing the dialog throws, the error is printed and the optimization
        // starts anyway, so the page does not wait on a dialog that failed.
        try {
            showAskPermissionDialog(action)
        } catch (ed: Throwable) {
            ed.printStackTrace()
            action()
        }

        // Adds SystemInfo.getStatusBarHeight(context) plus 48dp to the animation's existing top margin.
        val layoutParams = binding.lottieView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = layoutParams.topMargin + (SystemInfo.getStatusBarHeight(requireContext()) + requireContext().resources.getDimension(
            R.dimen.dp_48)).toInt()
        binding.lottieView.layoutParams = layoutParams
    }

    fun showAskPermissionDialog(nextCall: () -> Unit) {
        // Each permission that is not granted adds one entry to missedPermissions and one label to
        // sb. Only external storage write access is checked, and only from API 23 (M) upward,
        // where runtime permissions exist.
        val missedPermissions = mutableListOf<String>()
        val sb = StringBuilder()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(
                ContextHolder.accessor.context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            missedPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            sb.append("手机存储")
        }
        // When nothing is missing, the dialog is skipped and nextCall runs at once.
        if (missedPermissions.isEmpty()) {
            nextCall()
            return
        }
        // The message puts the app name and the collected permission labels into the text, and the
        // decline button runs nextCall directly.
        ButtonDialog(
            "${DecodeUtil.getAppName()}需要${sb}权限来开启电池优化的全部功能",
            ButtonConfig(
                "暂不开启",
                R.drawable.remove_ad,
                R.color.main_deep_white,
                {
                    nextCall()
                }),
            ButtonConfig(
                "立即开启",
                R.drawable.main_guide_start_background_drawable,
                R.color.main_white,
                {
                    // Remember which permissions have already been requested
                    requireContext().apply {
                        val sp = getSharedPreferences("permission_sp", Context.MODE_PRIVATE).edit()
                        missedPermissions.forEach {
                            sp.putBoolean(it, true)
                        }
                        // commit writes synchronously, so the flags are stored before the system
                        // permission prompt appears.
                        sp.commit()
                    }
                    // Request code 9 must match the branch in onRequestPermissionsResult that
                    // starts the optimization.
                    ActivityCompat.requestPermissions(
                        requireActivity(),
                        missedPermissions.toTypedArray(),
                        9
                    )
                }), null
        ).apply {
            // The dialog cannot be cancelled, so the user must press one of the two buttons and
            // one of the two continuation paths runs.
            setCancelable(false)
        }.show(
            childFragmentManager, "battery"
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // startOpt runs for request code 9 whatever grantResults contain, so denying the
        // permission still starts the optimization.
        when (requestCode) {
            9 -> {
                activityViewModel.startOpt()
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

}
