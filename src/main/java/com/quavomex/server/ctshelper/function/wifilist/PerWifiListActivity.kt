/*
 * Lists nearby Wi-Fi networks. The view model is bound to the layout, its list and last-update
 * time are observed, and a banner ad is shown. Every resume reloads the list, passing true only on
 * the first. Screens are opened through launchWifiList, which first requires Wi-Fi to be on, then
 * fine location permission, then location services. It shows a dialog when a check fails and
 * starts the activity directly when all pass.
 */
package com.quavomex.server.ctshelper.function.wifilist

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.zenralix.matrix.SystemInfo
import com.quavomex.server.ctshelper.R
import com.quavomex.server.ctshelper.base.PerBaseTaskRunActivity
import com.quavomex.server.ctshelper.function.ads.AdsPageName.AdsPage
import com.quavomex.server.ctshelper.function.ads.PerAdNativeLifecycleLoader
import com.quavomex.server.ctshelper.function.wifilist.viewmodel.WifiListViewModel
import events.EventTracker
import app.databinding2.WifiListBinding
import app.ads.presenter.ViewAdCallback
import app.wifi.ui.WifiListFinishObserver
import app.wifi.ui.WifiListNoopRunnable
import app.wifi.ui.WifiListObserver
import app.wifi.ui.adapter.WifiListItemAdapter
import app.permission.ButtonConfig
import app.permission.ButtonDialog
import app.permission.LocationPermissionDialog
import app.permission.PermissionStatusUpdater

class PerWifiListActivity :
    PerBaseTaskRunActivity<WifiListViewModel, WifiListBinding>() {

    /**
     * Assigned in initData, so any access before then throws UninitializedPropertyAccessException.
     */
    lateinit var mWifiListAdapter: WifiListItemAdapter
    private var firstResume = true
    override fun getViewModelClass(): Class<WifiListViewModel> {
        return WifiListViewModel::class.java
    }

    override fun initData() {
        EventTracker.logEvent("event_wifi_manage_page_show")
        // Built here, not at declaration, because it takes the view model.
        mWifiListAdapter = WifiListItemAdapter(viewModel)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.listView.adapter = mWifiListAdapter
        viewModel.lastUpdateTime.observe(
            this, WifiListFinishObserver(this)
        )
        viewModel.wifiList.observe(this, WifiListObserver(this))
        val callback = ViewAdCallback(binding.frameContainer, false, 0)
        // The trailing false and the width lambda are passed to the loader. The banner renders
        // into frameContainer.
        val loader = PerAdNativeLifecycleLoader(
            "wifi_manage_banner",
            this,
            callback,
            {
                SystemInfo.getScreenWidth(this)
            }, false
        )
        lifecycle.addObserver(loader)
        loader.startLoad()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume shows the loading indicator and calls load(true). Every later
        // resume, for example after returning from another screen, calls load(false).
        if (firstResume) {
            firstResume = false
            // postValue hands the change to the main thread, so the indicator appears
            // asynchronously rather than before load starts.
            viewModel.loadingVisibility.postValue(View.VISIBLE)
            viewModel.load(true)
        } else {
            viewModel.load(false)
        }
    }

    override fun finishScreen() {
        EventTracker.logEvent("event_wifi_manage_page_clsoe")
        finish()
    }

    override fun getLayoutResId(): Int {
        return R.layout.per_wifi_list_activity
    }

    override fun getAdsPage(): AdsPage {
        return AdsPage.NULL
    }

    override fun createTaskInfo(context: Context): PerBaseTaskRunActivity.RunnableInfo {
        return PerBaseTaskRunActivity.RunnableInfo(
            WifiListNoopRunnable.INSTANCE,
            0L,
            ""
        )
    }

    companion object {
        /**
         * Takes a FragmentActivity because the location dialog needs its supportFragmentManager.
         */
        fun launchWifiList(context: FragmentActivity) {
            EventTracker.logEvent("event_wifi_manage_click")
            val wifiManager = WifiManagerHelper.wifiManager
            // A null WifiManager is treated the same as disabled Wi-Fi. Any exception while
            // building or showing this dialog is swallowed, so nothing appears and the list is not
            // opened.
            if (wifiManager == null || !wifiManager.isWifiEnabled) try {
                // One button only dismisses. The other calls setWifiEnabled(true) through a
                // null-safe call and does not open the list afterwards.
                val dialog = ButtonDialog(
                    "该功能需连接WiFi使用",
                    ButtonConfig(
                        "我知道了",
                        R.drawable.pic_wifi_network,
                        R.color.main_deep_white, null
                    ),
                    ButtonConfig(
                        "打开WiFi",
                        R.drawable.allow,
                        R.color.main_white, { WifiManagerHelper.wifiManager?.setWifiEnabled(true) }),
                    null
                )
                dialog.showInActivity(context, "wifi-list")
            } catch (_: Exception) {
            } else {
                // needFix ends up true when the permission is missing or location services are
                // off.
                var needFix = false
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED) {
                    // 有定位权限，再检查是否开启了gps
                    var gpsEnabled = false
                    gpsEnabled = try {
                        val locationManager =
                            context.getSystemService(
                                Context.LOCATION_SERVICE
                            ) as LocationManager
                        // gps定位
                        val gpsProvider = LocationManager.GPS_PROVIDER
                        // 网络定位
                        val networkProvider = LocationManager.NETWORK_PROVIDER
                        // On API 28 and later, the system-wide location switch decides. Before
                        // that, either the GPS or the network provider being enabled counts as on.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            locationManager.isLocationEnabled
                        } else {
                            locationManager.isProviderEnabled(gpsProvider)
                                    || locationManager.isProviderEnabled(networkProvider)
                        }
                    } catch (_: Exception) {
                        // A failure in the lookup counts as location off, which leads to the
                        // permission dialog.
                        false
                    }
                    needFix = !gpsEnabled

                } else {
                    needFix = true
                }
                if (needFix) try {
                    // Reuses a fragment already tagged "location" if it is a
                    // LocationPermissionDialog. This avoids stacking a second copy; otherwise a
                    // new one is created with that tag in its arguments.
                    val dialog = context.supportFragmentManager
                        .findFragmentByTag("location")
                        ?.let { it as? LocationPermissionDialog }
                        ?: LocationPermissionDialog().also {
                            it.arguments = Bundle().apply {
                                putString("fragment_tag", "location")
                            }
                        }
                    // This callback opens the Wi-Fi list, the same target as the direct path.
                    dialog.resultCallback = {
                        context.startActivity(
                            Intent(
                                context,
                                PerWifiListActivity::class.java
                            )
                        )
                    }
                    // Assigned with value rather than postValue, so this must run on the main
                    // thread.
                    dialog.resultLiveData.value = "wifi-list"
                    // The updater runs at once if the dialog's view is ready. Otherwise it is
                    // stored as pendingRunnable so that it can run later.
                    PermissionStatusUpdater(dialog, context).apply {
                        if (dialog.viewReady) {
                            run()
                        } else {
                            dialog.pendingRunnable = this
                        }
                    }
                    // As with the Wi-Fi dialog, exceptions here are swallowed and the list is not
                    // opened.
                    dialog.showInActivity(context, dialog.fragmentTag)
                } catch (_: Exception) {
                } else {
                    // Wi-Fi is on, the permission is granted and location is enabled, so the list
                    // opens without any dialog.
                    context.startActivity(
                        Intent(
                            context,
                            PerWifiListActivity::class.java
                        )
                    )
                }
            }
        }
    }
}
