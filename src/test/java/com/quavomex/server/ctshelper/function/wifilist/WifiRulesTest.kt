package com.quavomex.server.ctshelper.function.wifilist

import com.quavomex.server.ctshelper.cleanlib.waitFor
import android.net.wifi.ScanResult
import android.net.wifi.SupplicantState
import android.net.wifi.WifiConfiguration
import android.view.View
import com.quavomex.server.ctshelper.function.wifilist.WifiConnectHelper.WifiCipherType
import com.quavomex.server.ctshelper.function.wifilist.viewmodel.WifiListViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import java.net.InetAddress

/**
 * The rules the Wi-Fi jobs rest on: how capabilities map to a security label and a cipher, the
 * configuration each cipher builds, and what the list shows without scan results or with Wi-Fi off.
 */
@RunWith(RobolectricTestRunner::class)
class WifiRulesTest {

    @Test
    fun capabilitiesGiveTheLabelTheCipherAndTheConfiguration() {
        assertEquals("WPA/WPA2", WifiManagerHelper.getSecurityType("[WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS]"))
        assertEquals("WPA2", WifiManagerHelper.getSecurityType("[WPA2-PSK-CCMP][ESS]"))
        assertEquals("", WifiManagerHelper.getSecurityType("[ESS]"))
        assertEquals(WifiCipherType.WIFICIPHER_WEP, WifiConnectHelper.getCipherType("[WEP][WPA-PSK]"))
        assertEquals(WifiCipherType.WIFICIPHER_WPA, WifiConnectHelper.getCipherType("[WPA2-PSK-CCMP][ESS]"))
        assertEquals(WifiCipherType.WIFICIPHER_NOPASS, WifiConnectHelper.getCipherType("[ESS]"))
        assertEquals(WifiCipherType.WIFICIPHER_INVALID, WifiConnectHelper.getCipherType(""))

        val wpa = WifiConnectHelper.createConfiguration("Home", "secret12", WifiCipherType.WIFICIPHER_WPA)
        assertEquals("\"Home\"", wpa.SSID)
        assertEquals("\"secret12\"", wpa.preSharedKey)
        assertTrue(wpa.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK))
        val wep = WifiConnectHelper.createConfiguration("Old", "abcde", WifiCipherType.WIFICIPHER_WEP)
        assertEquals("\"abcde\"", wep.wepKeys[0])
        assertTrue(wep.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE))
        val open = WifiConnectHelper.createConfiguration("Cafe", null, WifiCipherType.WIFICIPHER_NOPASS)
        assertNull(open.preSharedKey)
        assertTrue(open.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE))
        assertFalse(open.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK))
    }

    @Test
    fun withoutScanResultsOnlyTheConnectionIsListedAndWifiOffShowsTheEmptyLayout() {
        val wifi = WifiManagerHelper.wifiManager!!
        wifi.isWifiEnabled = true
        shadowOf(wifi).setScanResults(emptyList<ScanResult>())
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID("Lab")
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED)
        shadowOf(info).setInetAddress(InetAddress.getByName("10.0.0.7"))
        shadowOf(wifi).setConnectionInfo(info)

        val viewModel = WifiListViewModel()
        viewModel.emptyLayoutVisible.observeForever { }
        viewModel.load(false)
        waitFor { viewModel.wifiList.value != null }
        val only = viewModel.wifiList.value!!.single()
        assertEquals("Lab", only.ssid)
        assertEquals("未知", only.encryption)
        assertEquals(1, only.state)
        assertEquals(View.GONE, viewModel.emptyLayoutVisible.value)

        wifi.isWifiEnabled = false
        viewModel.load(false)
        waitFor { viewModel.wifiList.value!!.isEmpty() }
        assertEquals(View.VISIBLE, viewModel.emptyLayoutVisible.value)
    }

    /** The view model loads on the IO dispatcher and posts to the main looper. */}
