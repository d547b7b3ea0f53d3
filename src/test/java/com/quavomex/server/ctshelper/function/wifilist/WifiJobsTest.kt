package com.quavomex.server.ctshelper.function.wifilist

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.ScanResult
import android.net.wifi.SupplicantState
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.Settings
import android.text.InputType
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import ads.TestAds
import ads.AdsSdk
import app.databinding2.WifiDetailAdpItemBinding
import app.databinding2.WifiListItemBinding
import app.databinding2.WifiPasswordInputBinding
import app.permission.ButtonDialog
import app.permission.LocationPermissionDialog
import app.wifi.ui.WifiPwdInputFragment
import com.quavomex.server.ctshelper.R
import com.quavomex.server.ctshelper.function.camera.PerScanCameraActivity
import com.zenralix.uniads.UniAds
import org.junit.Assert.*
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo
import java.net.InetAddress
import java.time.Duration

/**
 * The Wi-Fi jobs on Robolectric's WifiManager as the device: four networks in range (an open one,
 * a saved one, a WPA2 one and the connected one), the list screen started as the home list and the
 * no-Wi-Fi dialog start it, taps on its rows, the password dialog and the details screen.
 */
@RunWith(RobolectricTestRunner::class)
class WifiJobsTest {
    private lateinit var app: Application
    private lateinit var wifi: WifiManager
    private var savedId = -1

    @Before
    fun device() {
        app = RuntimeEnvironment.getApplication()
        // The helper is an object: it keeps the WifiManager of the process it first saw, so that
        // one is the device here, and its receiver is registered once per process.
        val helper = WifiManagerHelper
        wifi = helper.wifiManager!!
        if (helper.app !== app) {
            app.registerReceiver(WifiManagerHelper.WifiReceiver(), IntentFilter().apply {
                listOf(WifiManager.WIFI_STATE_CHANGED_ACTION, WifiManager.SCAN_RESULTS_AVAILABLE_ACTION, WifiManager.NETWORK_STATE_CHANGED_ACTION,
                    ConnectivityManager.CONNECTIVITY_ACTION, WifiManager.SUPPLICANT_STATE_CHANGED_ACTION).forEach(::addAction)
            })
        }
        helper.listeners.clear()
        helper.passwordErrorSsids.clear()
        helper.pendingSsid = null
        wifi.configuredNetworks.forEach { wifi.removeNetwork(it.networkId) }

        // A clean device whose one saved network (id 0) is in range.
        wifi.isWifiEnabled = true
        savedId = wifi.addNetwork(WifiConfiguration().apply { SSID = "\"Saved\""; preSharedKey = "\"saved-pass\"" })
        shadowOf(wifi).setScanResults(listOf(scan("Open", "[ESS]", -45), scan("Wpa2", "[WPA2-PSK-CCMP][ESS]", -50),
            scan("Saved", "[WPA2-PSK-CCMP][ESS]", -60), scan("Lab", "[WPA2-PSK-CCMP][ESS]", -85)))
        connectTo("Lab", SupplicantState.COMPLETED, "192.168.1.23")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
    }

    @Test
    fun listShowsScanResultsConnectedFirstAndFollowsTheBroadcasts() {
        bannerFilledByGdt()
        val list = openList()
        assertEquals(listOf("Lab", "Open", "Wpa2", "Saved"), rows(list).map { it.mboundView2.text.toString() })
        val lab = rows(list)[0]
        assertEquals("已连接", lab.mboundView3.text.toString())
        assertEquals(View.VISIBLE, lab.mboundView3.visibility)
        assertEquals(listOf("一键加速", "免费连接", "安全连接", "免费连接"), rows(list).map { it.mboundView4.text.toString() })
        assertEquals(View.GONE, rows(list)[1].mboundView3.visibility)
        // Signal icons: the strong open network shows full bars, the weak locked one fewer.
        assertEquals(R.drawable.pop_wifi_no_lock_full, shadowOf(row(list, "Open").mIcon.drawable).createdFromResId)
        assertEquals(R.drawable.pop_wifi_lock_ok, shadowOf(row(list, "Lab").mIcon.drawable).createdFromResId)

        // The banner slot under the list holds the ad its loader brought.
        waitUntil { list.binding.frameContainer.childCount == 1 }
        assertEquals(View.VISIBLE, list.binding.frameContainer.visibility)

        // A new scan: the list follows SCAN_RESULTS_AVAILABLE.
        shadowOf(wifi).setScanResults(wifi.scanResults + scan("Guest", "[ESS]", -30))
        app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        waitUntil { rows(list).size == 5 }
        assertEquals(listOf("Lab", "Guest", "Open", "Wpa2", "Saved"), rows(list).map { it.mboundView2.text.toString() })
    }

    @Test
    fun theNoWifiDialogsConnectButtonAsksForLocationThenOpensTheList() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
        val host = host()
        // The device scan finds no Wi-Fi network in the connectivity service and offers 连WiFi.
        assertFalse(PerScanCameraActivity.startIfWifiConnected(host, "home"))
        idle()
        (host.supportFragmentManager.findFragmentByTag("open_wifi_link_dialog") as ButtonDialog).binding.rightBtn.performClick()
        idle()
        val dialog = host.supportFragmentManager.fragments.filterIsInstance<LocationPermissionDialog>().single()
        assertEquals("去使用", dialog.binding.text.text.toString())
        assertTrue(dialog.binding.title.text.toString().contains("地理位置"))
        dialog.binding.text.performClick()
        val request = shadowOf(host).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        assertTrue(app.getSharedPreferences("permission_sp", Context.MODE_PRIVATE).getBoolean(Manifest.permission.ACCESS_FINE_LOCATION, false))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            request.requestedPermissions.map { if (it == Manifest.permission.ACCESS_FINE_LOCATION) 0 else -1 }.toIntArray())
        idle()
        assertEquals(PerWifiListActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    fun theListGateOffersWifiAppSettingsOrLocationSettings() {
        // Wi-Fi off: the dialog's second button switches it on.
        wifi.isWifiEnabled = false
        var host = gate()
        val wifiOff = host.supportFragmentManager.findFragmentByTag("wifi-list") as ButtonDialog
        assertEquals("该功能需连接WiFi使用", wifiOff.binding.title.text.toString())
        wifiOff.binding.rightBtn.performClick()
        assertTrue(wifi.isWifiEnabled)
        assertNull(shadowOf(host).nextStartedActivity)

        // Asked before and still denied: the button leads to this app's settings.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        app.getSharedPreferences("permission_sp", Context.MODE_PRIVATE).edit()
            .putBoolean(Manifest.permission.ACCESS_FINE_LOCATION, true).commit()
        host = gate()
        val denied = host.supportFragmentManager.fragments.filterIsInstance<LocationPermissionDialog>().single()
        assertEquals("前往设置", denied.binding.text.text.toString())
        denied.binding.text.performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(host).nextStartedActivityForResult.intent.action)

        // Granted but location switched off: the location settings open.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(false)
        host = gate()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(host).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun tappingNetworksConnectsThemAndTheListShowsTheConnectState() {
        val list = openList()
        // Open network: a new configuration without key, added and enabled.
        row(list, "Open").root.performClick()
        waitUntil { config("Open") != null && shadowOf(wifi).lastEnabledNetwork?.first == config("Open")!!.networkId }
        assertTrue(config("Open")!!.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE))
        // Saved network: its own configuration (id 0) is enabled again, no copy added.
        row(list, "Saved").root.performClick()
        waitUntil { shadowOf(wifi).lastEnabledNetwork?.first == savedId }
        assertEquals(1, wifi.configuredNetworks.count { it.SSID == "\"Saved\"" })

        // WPA2 network: the password dialog.
        row(list, "Wpa2").root.performClick()
        idle()
        val dialog = list.supportFragmentManager.findFragmentByTag("pwd-input") as WifiPwdInputFragment
        val pwd = dialog.binding as WifiPasswordInputBinding
        waitUntil { pwd.mboundView2.text.toString() == "Wpa2" }
        pwd.pwdInput.setText("1234567")
        idle()
        assertFalse(pwd.mboundView6.isEnabled)
        pwd.showPwdIcon.performClick()
        idle()
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.pwdInput.inputType)
        pwd.showPwdIcon.performClick()
        idle()
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.pwdInput.inputType)
        pwd.pwdInput.setText("wifi-pass")
        idle()
        assertTrue(pwd.mboundView6.isEnabled)
        pwd.mboundView6.performClick()
        waitUntil { config("Wpa2") != null && shadowOf(wifi).lastEnabledNetwork?.first == config("Wpa2")!!.networkId }
        assertEquals("\"wifi-pass\"", config("Wpa2")!!.preSharedKey)
        assertTrue(config("Wpa2")!!.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK))
        waitUntil { list.supportFragmentManager.findFragmentByTag("pwd-input") == null }

        // The device reports the attempt: connecting, a wrong password, then connected.
        connectTo("Wpa2", SupplicantState.ASSOCIATING, null)
        networkState(NetworkInfo.DetailedState.CONNECTING)
        waitUntil { rows(list)[0].mboundView3.text.toString() == "连接中…" }
        assertEquals("Wpa2", rows(list)[0].mboundView2.text.toString())
        app.sendBroadcast(Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
            .putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, WifiManager.ERROR_AUTHENTICATING))
        waitUntil { row(list, "Wpa2").mboundView3.text.toString() == "连接失败 请重试" }
        assertNull(config("Wpa2"))
        connectTo("Wpa2", SupplicantState.COMPLETED, "192.168.1.40")
        networkState(NetworkInfo.DetailedState.CONNECTED)
        waitUntil { rows(list)[0].mboundView3.text.toString() == "已连接" }
        assertEquals("Wpa2", rows(list)[0].mboundView2.text.toString())
    }

    @Test
    fun tappingTheConnectedNetworkOpensItsDetails() {
        val list = openList()
        row(list, "Lab").root.performClick()
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(PerWifiDetailActivity::class.java.name, intent.component!!.className)
        val details = Robolectric.buildActivity(PerWifiDetailActivity::class.java, intent).setup().get()
        val rv = details.binding.recyclerView
        waitUntil { rv.childCount == 6 }
        val facts = (0 until rv.childCount).map {
            val binding = DataBindingUtil.getBinding<WifiDetailAdpItemBinding>(rv.getChildAt(it))!!
            binding.mboundView1.text.toString() to binding.mboundView2.text.toString()
        }
        assertEquals(listOf("WiFi名称：" to "Lab", "信号强度：" to "弱", "加密方式：" to "WPA2", "最大连接速度：" to "433Mbps",
            "IP地址：" to "192.168.1.23", "MAC地址：" to "02:00:00:aa:bb:cc"), facts)
    }

    /** The policy enables the list's banner page and the ads configuration fills it through GDT. */
    private fun bannerFilledByGdt() {
        // Shown ads queue reports: they go to this machine, where nothing listens.
        System.setProperty(AdsSdk.REPORT_URL_PROPERTY, "http://127.0.0.1:9/cm/ad-report")
        TestAds.fill(UniAds.AdsProvider.GDT, UniAds.AdsType.NATIVE_EXPRESS, null, "wifi_manage_banner")
    }

    @After
    fun reportsBack() {
        System.clearProperty(AdsSdk.REPORT_URL_PROPERTY)
    }

    private fun host() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** The home feature list's way in (ShellJobsTest taps it): launchWifiList from a host screen. */
    private fun gate() = host().also { PerWifiListActivity.launchWifiList(it); idle() }

    private fun openList(): PerWifiListActivity {
        val host = gate()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(PerWifiListActivity::class.java.name, intent.component!!.className)
        val list = Robolectric.buildActivity(PerWifiListActivity::class.java, intent).setup().get()
        waitUntil { rows(list).size == 4 }
        return list
    }

    private fun rows(list: PerWifiListActivity): List<WifiListItemBinding> {
        val rv = list.binding.listView
        return (0 until rv.childCount).map { DataBindingUtil.getBinding<WifiListItemBinding>(rv.getChildAt(it))!! }.filter { it.mboundView2.text.isNotEmpty() }
    }

    private fun row(list: PerWifiListActivity, name: String) = rows(list).first { it.mboundView2.text.toString() == name }

    private fun config(ssid: String) = wifi.configuredNetworks.firstOrNull { it.SSID == "\"$ssid\"" }

    private fun scan(ssid: String, caps: String, level: Int) = ScanResult().apply {
        SSID = ssid
        BSSID = "02:00:00:00:00:%02x".format(ssid.length)
        capabilities = caps
        this.level = level
        frequency = 5180
    }

    private fun connectTo(ssid: String, state: SupplicantState, ip: String?) {
        val info: WifiInfo = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID(ssid)
        shadowOf(info).setSupplicantState(state)
        shadowOf(info).setRssi(-85)
        shadowOf(info).setLinkSpeed(433)
        shadowOf(info).setFrequency(5180)
        shadowOf(info).setMacAddress("02:00:00:aa:bb:cc")
        if (ip != null) shadowOf(info).setInetAddress(InetAddress.getByName(ip))
        shadowOf(wifi).setConnectionInfo(info)
    }

    private fun networkState(state: NetworkInfo.DetailedState) {
        val info = ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI, 0, true,
            if (state == NetworkInfo.DetailedState.CONNECTED) NetworkInfo.State.CONNECTED else NetworkInfo.State.CONNECTING)
        app.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info))
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /** The helper's executor and the view model's IO work run on their own threads. */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) {
            WifiManagerHelper.executor.submit {}.get()
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        assertTrue("condition not met in time", condition())
    }
}
