/*
 * Runs the home screen: a ViewPager2 with a home page and a news page, switched by a bottom
 * navigation bar, with a policy-gated ad shown on tab switches. initData sends a first launch to a
 * security check or a battery flow, adds the previous day's protection time to a running total,
 * and then wires the adapter, the navigation listener and the page callback. onStart checks
 * permissions again, decides whether the navigation bar shows, and refreshes the adapter, whose
 * page count depends on App.isVerified. The "fre_splash" preferences are shared state:
 * "has_open_app" marks the first launch, and "permission_des_dialog" gates both the permission
 * dialog and the app dialog.
 */
package com.quavomex.server.ctshelper.function.main

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.zenralix.matrix.SystemInfo
import com.zenralix.policy.PolicyManager
import com.zenralix.policy.impl.DeviceProperties
import com.zenralix.uniads.loader.WaterfallAdsLoader
import com.qq.e.comm.managers.GDTAdSdk
import com.quavomex.server.ctshelper.App
import com.quavomex.server.ctshelper.R
import com.quavomex.server.ctshelper.base.PerBaseActivity
import com.quavomex.server.ctshelper.dialog.PerPermissionDialog
import com.quavomex.server.ctshelper.function.ads.AdsPageName.AdsPage
import com.quavomex.server.ctshelper.function.ads.PerMainStayAdLifecycle
import com.quavomex.server.ctshelper.function.battery.PerBatteryOptActivity
import com.quavomex.server.ctshelper.function.exit.PerAppExitActivity
import com.quavomex.server.ctshelper.function.result.PerResultActivity
import com.quavomex.server.ctshelper.function.seccheck.PerSecCheckActivity
import com.quavomex.server.ctshelper.utils.ReportKeyEventUtils

import app.clean.storage.SpUtils
import app.databinding2.MainActivityBinding
import analytics.EventParams
import events.EventTracker
import app.wifi.helper.core.feature.battery.BatteryOptHelper
import app.wifi.helper.core.feature.battery.BatteryResultInfo
import app.home.main.AdDialogLoaderCallback
import app.home.main.AppDialogClickListener
import app.home.main.BottomNavListener
import app.home.main.HomeViewModel
import app.home.main.NewsTabFragment
import app.home.main.PermissionObserver
import app.home.main.ProtectionTimeUtil
import app.home.main.TouchEventListener
import app.util3.PermissionUtils
import app.util3.Timestamps
import ads.ActivityAds
import ads.AdsSdk

import java.util.Calendar
import java.util.Date

class PerMainActivity : PerBaseActivity<HomeViewModel, MainActivityBinding>(){
    /**
     * Holds the code returned by showOpenOrInstallAppDialog, where 0 means no dialog was shown;
     * addDialogTypeParam maps 1 to Install and 2 to Open.
     */
    var dialogType = 0
    var touchDispatcher: TouchEventListener? = null
    /**
     * Each touch goes to touchDispatcher first when it is set, and is then dispatched as usual, so
     * the listener sees events but its result cannot consume them.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (touchDispatcher != null) {
            touchDispatcher!!.dispatchTouchEvent(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onBindingReady() {
        // PermissionObserver receives this activity and gets permission updates while the activity
        // is at least started.
        viewModel.permissionLiveData.observe(this, PermissionObserver(this))
    }

    override fun initData() {
        var sharedPreferences = getSharedPreferences("fre_splash", MODE_PRIVATE)
        // A missing has_open_app flag marks the first launch; later launches try the open/install
        // dialog instead.
        if (sharedPreferences.getBoolean("has_open_app", false)) {
            showOpenOrInstallDialog()
        } else {
            sharedPreferences = getSharedPreferences("fre_splash", MODE_PRIVATE)
            // commit() writes synchronously, so the flag is stored before any activity is started
            // below.
            sharedPreferences.edit().putBoolean("has_open_app", true).commit()
            ReportKeyEventUtils.reportKeyEvent("4", this)
            val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val isConnected: Boolean
            // From API 23 the active network's capabilities are read, and isConnected is true only
            // for a Wi-Fi transport; null capabilities give false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val nc = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                isConnected = if (nc == null) {
                    false
                } else {
                    nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                }
            } else {
                // Older releases use NetworkInfo and require the same thing: a connected network
                // of Wi-Fi type.
                val networkInfo = connectivityManager.activeNetworkInfo
                isConnected = networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_WIFI
            }
            // First launch: Wi-Fi users get the security check, others the battery saving flow.
            if (isConnected) {
                PerSecCheckActivity.launchWithLocation(this, "home")
            } else {
                EventTracker.onEvent("event_battery_saving_click", "location", "home")
                // A recent optimization goes straight to the result screen with the ad page name
                // and a header provider as extras, so the optimization is not run again.
                if (BatteryOptHelper.isOptimizedRecently(this)) {
                    val headerProvider = BatteryResultInfo("已经提升续航")
                    val adsPage = AdsPage.BATTERY_SAVING
                    val intent = Intent(this, PerResultActivity::class.java)
                    intent.putExtra("adsPageName", adsPage)
                    intent.putExtra("key_header_provider", headerProvider)
                    startActivity(intent)
                } else {
                    startActivity(Intent(this, PerBatteryOptActivity::class.java))
                }
            }
        }
        EventTracker.onEvent("event_home_show")
        // A value of zero means no enable time is stored, so the bookkeeping is skipped.
        val protectionEnableTime = SpUtils.getLong("protection_enable_time", 0L)
        if (protectionEnableTime > 0L) {
            val protectionEnableTimeDate = Date(protectionEnableTime)
            // On a new day, add the time protected until midnight of the enable day to the total.
            if (!ProtectionTimeUtil.isProtectedToday()) {
                val protection_total_time = SpUtils.getLong("protection_total_time", 0L)
                Date(protectionEnableTime).hours
                // Builds midnight after the enable day. For protection enabled at 22:30, the
                // calendar moves one day forward and clears the time fields, giving 00:00, so 90
                // minutes (5,400,000 ms) are added to the total.
                val calendar = Calendar.getInstance()
                calendar.time = protectionEnableTimeDate
                calendar.add(Calendar.DATE, 1)
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0
                val time = calendar.time
                // The total is kept in milliseconds, and the enable and hint times are then
                // cleared through ProtectionTimeUtil.
                SpUtils.putLong("protection_total_time", (time.getTime() - protectionEnableTimeDate.getTime()).toInt() + protection_total_time)
                ProtectionTimeUtil.setEnableTime(0L)
                ProtectionTimeUtil.setHintTime(0L)
            }
        }
        val awemeStayAdLifecycle = PerMainStayAdLifecycle(this)
        // Adding the observer to the activity lifecycle makes it receive this activity's lifecycle
        // events from here on.
        lifecycle.addObserver(awemeStayAdLifecycle)
        val mainBinding = binding
        val bottomNav = mainBinding.bottomNav
        // A null tint list lets the navigation icons show their own colors instead of a tint.
        bottomNav.itemIconTintList = null
        // Swiping is off, so pages change only through the bottom navigation listener.
        binding.viewPager.isUserInputEnabled = false
        val viewPager = binding.viewPager
        // The adapter is tied to the activity's fragment manager and lifecycle, so its fragments
        // are managed along with the activity.
        viewPager.adapter = MainPagerAdapter(supportFragmentManager, lifecycle)
        binding.bottomNav.setOnNavigationItemSelectedListener(BottomNavListener(this))
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val activity = this@PerMainActivity
                // The first selection is the initial page, not a tab switch.
                if (activity.skipNextPageSelect) {
                    activity.skipNextPageSelect = false
                    return
                }
                var showAd = false
                // A tab ad is allowed only when key_enable is true and the key_interval interval
                // is absent or expired; any exception while reading the policy leaves showAd
                // false.
                val tabAds = PolicyManager.get().getPreference("switch_tab_standalone")
                try {
                    val enabled = tabAds.getBoolean("key_enable", false)
                    val timeInterval = tabAds.getTimeInterval("key_interval")
                    if (enabled && (timeInterval == null || timeInterval.isIntervalExpired())) {
                        showAd = true
                    }
                } catch (e: Exception) {
                }
                if (showAd) {
                    val editablePreference = PolicyManager.get().getPreference("switch_tab_standalone")
                    try {
                        // Restarts the key_interval timestamp before loading; if the update
                        // throws, the error is ignored and loading goes on.
                        editablePreference.edit().updateTimeIntervalTimeStamp("key_interval").apply()
                    } catch (e: Exception) {
                    }
                    // A null loader shows nothing, and the cast requires the loader to be a
                    // WaterfallAdsLoader.
                    val controller = AdsSdk.sdkContext.createLoader<ActivityAds>("switch_tab_standalone")
                    if (controller != null) {
                        val adsLoader = controller as WaterfallAdsLoader<ActivityAds>
                        if (!adsLoader.isValid()) {
                            adsLoader.show(activity)
                        }
                        // The ad width is the screen width minus 32 dp; for example, 1080 px minus
                        // 96 px at density 3 gives 984 px. A height of -1 is passed as is, and so
                        // is the timeout of -1.
                        adsLoader.setSize(App.getInstance().resources.displayMetrics.widthPixels - SystemInfo.dp2px(App.getInstance(), 32), -1)
                        adsLoader.setCallback(AdDialogLoaderCallback(activity))
                        adsLoader.setTimeout(-1L)
                    }
                }
            }
        })
    }

    /**
     * Any dialogType other than 1 or 2, including 0, adds no parameter.
     */
    fun addDialogTypeParam(eventParams: EventParams) {
        if (this.dialogType == 1) {
            eventParams.put("dialogType", "Install")
        } else if (this.dialogType == 2) {
            eventParams.put("dialogType", "Open")
        }
    }

    @SuppressLint("LogNotTimber")
    fun showOpenOrInstallDialog() {
        // Returns early until permission_des_dialog has been set, and in that case dialogType
        // keeps its previous value.
        val sharedPreferences = getSharedPreferences("fre_splash", MODE_PRIVATE)
        if (!sharedPreferences.getBoolean("permission_des_dialog", false)) {
            return
        }
        // The returned code is stored so that later events can carry it through
        // addDialogTypeParam.
        dialogType = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(AppDialogClickListener(this))
        if (this.dialogType == 0) {
            Log.d("MainActivity", "showOpenOrInstallAppDialog() GDTAppDialogClickListener.NO_DLG")
        }
    }

    override fun getViewModelClass() = HomeViewModel::class.java

    override fun getLayoutResId() = R.layout.per_activity_main

    // A second back press within two seconds leaves the app.
    override fun onBackPressed() {
        val shouldExit: Boolean
        // Timestamps.lastReportTime holds the time of the first press. A press at 0 ms followed by
        // one at 1500 ms exits, while a second press at 2500 ms only restarts the window and shows
        // the toast again.
        if (System.currentTimeMillis() - Timestamps.lastReportTime > 2000L) {
            Timestamps.lastReportTime = System.currentTimeMillis()
            android.widget.Toast.makeText(this, "再次点击退出应用", Toast.LENGTH_SHORT).show()
            shouldExit = false
        } else {
            val intent = Intent(this, PerAppExitActivity::class.java)
            // CLEAR_TOP brings an existing exit activity forward by clearing the activities above
            // it, and finishScreen then closes this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            shouldExit = true
        }
        if (shouldExit) {
            finishScreen()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the listener drops the activity's reference to it once the activity is
        // destroyed.
        touchDispatcher = null
    }

    // State is deliberately not restored.
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    override fun onStart() {
        super.onStart()
        // Strict devices need only the storage permission; other devices also need phone state and
        // fine location.
        val requiredPermissions = if (DeviceProperties.strictDevice(App.getInstance())) {
            storagePermissions
        } else {
            permissions
        }
        val sharedPreferences = getSharedPreferences("fre_splash", MODE_PRIVATE)
        // The permission dialog is considered only while permission_des_dialog is unset and at
        // least one required permission is denied.
        if (!sharedPreferences.getBoolean("permission_des_dialog", false) && PermissionUtils.anyPermissionDenied(this, *requiredPermissions)) {
            // On a strict device that already has storage access, the flag is set instead of
            // showing the dialog, which also lets showOpenOrInstallDialog proceed on later
            // launches.
            if (DeviceProperties.strictDevice(App.getInstance()) &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                getSharedPreferences("fre_splash", MODE_PRIVATE)
                    .edit()
                    .putBoolean("permission_des_dialog", true)
                    .commit()
            } else {
                // An existing PerPermissionDialog found under the permission_dialog tag is reused;
                // otherwise a new one is created, and it is then shown in this activity.
                supportFragmentManager
                    .let {
                        it.findFragmentByTag("permission_dialog") as? PerPermissionDialog
                            ?: PerPermissionDialog()
                    }
                    .run {
                        showInActivity(this@PerMainActivity, "per_permission_dialog")
                    }
            }
        }
        val visibility: Int
        // When App.isVerified is true, the navigation bar is hidden and getItemCount reports only
        // the home page.
        if (App.isVerified) {
            visibility = View.GONE
        } else {
            // The news tab uses the same enable-and-interval test as the tab ad, applied to the
            // tabs_news_content policy, and stays hidden on any exception.
            val preference = PolicyManager.get().getPreference("tabs_news_content")
            val showNewsTab = try {
                val enabled = preference.getBoolean("key_enable", false)
                val timeInterval = preference.getTimeInterval("key_interval")
                enabled && (timeInterval == null || timeInterval.isIntervalExpired())
            } catch (e: Exception) {
                false
            }
            visibility = if (showNewsTab) View.VISIBLE else View.GONE
        }
        binding.bottomNav.visibility = visibility
        // notifyDataSetChanged makes the pager read getItemCount again, so the page count follows
        // App.isVerified each time the activity starts.
        val adapter = binding.viewPager.adapter
        if (adapter != null) {
            adapter.notifyDataSetChanged()
        }
    }

    inner class MainPagerAdapter(manger: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(manger, lifecycle) {
        override fun createFragment(position: Int): Fragment {
            // Position 0 is the home page, and any other position is the news tab.
            return if (position == 0) HomeFragment() else NewsTabFragment()
        }

        override fun getItemCount(): Int {
            // One page when verified, otherwise two.
            return if (App.isVerified) {
                return 1
            } else 2
        }
    }

    companion object {
        @JvmField
        val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        @JvmField
        val storagePermissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * Starts true so that the onPageSelected call for the first page shown is ignored; the page
     * callback then sets it to false.
     */
    var skipNextPageSelect = true


}
