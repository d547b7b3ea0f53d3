package com.quavomex.server.ctshelper.function.result

import com.quavomex.server.ctshelper.cleanlib.waitFor
import android.content.Context
import android.net.wifi.SupplicantState
import android.os.Looper
import app.clean.storage.SpUtils
import app.net.speed.NetworkVelocityResult
import app.net.speed.VelocityViewModel.PingResultInfo
import app.result.ui.PerResultViewModel
import app.result.ui.ResultItemProvider
import com.quavomex.server.ctshelper.function.seccheck.SecCheckViewModel
import com.quavomex.server.ctshelper.function.wifilist.WifiManagerHelper
import com.quavomex.server.ctshelper.util.DecodeUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import java.net.InetAddress

/**
 * The rules the result page rests on: which features it recommends after a job, and the cooldowns
 * that keep a feature just used out of the list.
 */
@RunWith(RobolectricTestRunner::class)
class CheckRulesTest {

    private val speedHeader = NetworkVelocityResult(12f, 3f, PingResultInfo(20, 2, "0%", "", ""))

    private fun connect(ssid: String, state: SupplicantState = SupplicantState.COMPLETED) {
        val wifi = WifiManagerHelper.wifiManager!!
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID(ssid)
        shadowOf(info).setSupplicantState(state)
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.20"))
        shadowOf(wifi).setConnectionInfo(info)
    }

    /** The last run of each feature that has a cooldown: deep acceleration, battery, this network's check. */
    private fun lastRuns(at: Long, ssid: String) {
        SpUtils.putLong("DEEP_ACC_CLEAN_TIME", at)
        RuntimeEnvironment.getApplication().getSharedPreferences("battery", Context.MODE_PRIVATE)
            .edit().putLong("time", at).commit()
        SpUtils.putLong("SEC_CHECK_COLD_TIME_" + DecodeUtil.md5(ssid), at)
    }

    private fun recommended(header: ResultItemProvider): List<PerResultType> {
        val viewModel = PerResultViewModel()
        viewModel.loadData(header)
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.items.value!!.map { it.type }
    }

    @Test
    fun featuresUsedJustBeforeAndTheJobsOwnAreNotRecommended() {
        connect("Lab")
        lastRuns(System.currentTimeMillis() - 60_000L, "\"Lab\"")
        val picked = recommended(speedHeader)
        assertEquals(setOf(PerResultType.NETWORK_DEVICES, PerResultType.PHONE_NUMBER_QUERY), picked.toSet())
        assertEquals(2, picked.size)
    }

    @Test
    fun longAfterTheLastRunsThreeDifferentFeaturesAreRecommended() {
        connect("Lab")
        lastRuns(System.currentTimeMillis() - 2 * 3600_000L, "\"Lab\"")
        repeat(5) {
            val picked = recommended(speedHeader)
            assertEquals(3, picked.toSet().size)
            assertFalse(PerResultType.NETWORK_VELOCITY in picked)
            assertTrue(picked.all { it in PerResultViewModel.beanByType.keys })
        }
        // The security check's cooldown is per network: another network's check does not count.
        lastRuns(System.currentTimeMillis() - 60_000L, "\"Other\"")
        assertFalse(app.result.ui.CdWifiCheck.invoke())
    }

    @Test
    fun withoutWifiTheCheckDescribesTheMobileNetworkAndARecentSpeedUpCountsAsNormal() {
        connect("Lab", SupplicantState.DISCONNECTED)
        startUtilLibrary()
        val app = RuntimeEnvironment.getApplication()
        SpUtils.putLong("HARDWARE_OPTING_TIME", System.currentTimeMillis() - 60_000L)
        val viewModel = SecCheckViewModel()
        viewModel.contextLiveData.value = app
        viewModel.infos.observeForever { }
        waitFor { viewModel.infos.value != null }
        val data = viewModel.infos.value!!
        assertEquals("移动网络信息", viewModel.titleText.value)
        assertEquals(listOf("运营商:", "网络类型:", "网络制式:", "信号强度:"), data.netInfoList.map { it.name })
        val hardware = data.secList.single { it.name == "网络软硬件资源配置" }
        assertEquals("正常", hardware.stateText)
    }
}
