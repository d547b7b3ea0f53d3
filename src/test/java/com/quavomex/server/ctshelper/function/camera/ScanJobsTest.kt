package com.quavomex.server.ctshelper.function.camera

import com.quavomex.server.ctshelper.cleanlib.runUntil
import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.camera.anim.NetworkDevicesResultInfo
import app.databinding2.ResultListBinding
import app.wifi.helper.main.databinding.CameraTipBinding
import com.quavomex.server.ctshelper.R
import com.quavomex.server.ctshelper.function.networkevaluation.scan.ScanRulesTest
import com.quavomex.server.ctshelper.function.networkevaluation.scan.onLoopback
import com.quavomex.server.ctshelper.function.result.PerResultActivity
import com.quavomex.server.ctshelper.function.wifilist.PerWifiListActivity
import app.permission.ButtonDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration

/**
 * The device scan as the home list starts it, on this machine's loopback: it finds and counts the
 * devices, the result header opens their list and the tips; without Wi-Fi the dialog shows instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ScanRulesTest.EnvOs::class])
class ScanJobsTest {

    @After
    fun tearDown() {
        System.clearProperty("scan.neighbor.command")
        System.clearProperty("scan.arp.file")
    }

    private fun wifi(connected: Boolean) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
            if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, connected, connected))
    }

    @Test
    fun scanCountsTheDevicesAndTheResultHeaderListsThem() {
        onLoopback(
            "127.0.0.2 dev lo lladdr 00:03:93:12:34:56 REACHABLE\n" +
                "127.0.0.3 dev lo lladdr 28:6c:07:ab:cd:ef STALE\n" +
                "127.0.0.9 dev lo lladdr 02:11:22:33:44:55 STALE\n", "")
        wifi(true)

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertTrue(PerScanCameraActivity.startIfWifiConnected(host, "home"))
        val controller = Robolectric.buildActivity(PerScanCameraActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val activity = controller.get()
        // steps 1 and 2 spin 4 s each; step 3 starts the scan
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        runUntil(20_000, 100) { activity.isFinishing }
        assertTrue(activity.isFinishing)
        val result: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(PerResultActivity::class.java.name, result.component!!.className)
        val info = result.getParcelableExtra<NetworkDevicesResultInfo>("key_header_provider")!!
        assertEquals(3, info.infos.size)
        controller.pause().stop().destroy()

        val page = Robolectric.buildActivity(PerResultActivity::class.java, result).setup().get()
        assertEquals("共检测到3个设备", page.findViewById<TextView>(R.id.tv_device_count).text.toString())
        page.findViewById<ImageView>(R.id.iv_more).performClick()
        val listIntent = shadowOf(page).nextStartedActivity
        val list = Robolectric.buildActivity(PerCameraResultListActivity::class.java, listIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val listBinding = list.binding as ResultListBinding
        assertEquals("设备 3个", listBinding.tvDeviceCount.text.toString())
        assertEquals(3, list.adapter.data.size)
        listBinding.recyclerView.measure(0, 0)
        listBinding.recyclerView.layout(0, 0, 1080, 1920)
        val vendors = (0 until listBinding.recyclerView.childCount).map {
            listBinding.recyclerView.getChildAt(it).findViewById<TextView>(R.id.vendor_text).text.toString()
        }
        assertEquals(setOf("苹果", "小米", "未知设备"), vendors.toSet())

        page.findViewById<TextView>(R.id.tv_tip).performClick()
        val tips = Robolectric.buildActivity(PerCameraTipActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        assertEquals(3, (tips.binding as CameraTipBinding).recyclerView.adapter!!.itemCount)
    }

    @Test
    fun withoutWifiTheDialogShowsAndNothingStarts() {
        wifi(false)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertFalse(PerScanCameraActivity.startIfWifiConnected(host, "home"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(host).nextStartedActivity)
        val dialog = host.supportFragmentManager.findFragmentByTag("open_wifi_link_dialog") as ButtonDialog
        assertEquals("该功能需连接WiFi使用", dialog.binding.title.text.toString())
        // "连WiFi" opens the Wi-Fi list (with location on and allowed)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        dialog.binding.rightBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PerWifiListActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }
}
