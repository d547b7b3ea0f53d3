/*
 * Builds the data for a network security-check screen and runs its timed two-stage check. The
 * infos LiveData computes, once on the IO dispatcher, a fixed list of security items plus a block
 * of details for either the current Wi-Fi connection or the mobile network, and emits both as one
 * Data value. startChecking drives the loading indicators and result values on the main thread,
 * while onConnectChange stops that job if connectivity drops mid-check. The constructor registers
 * this object as a Wi-Fi listener and a signal-strength listener, and onCleared removes both.
 */
package com.quavomex.server.ctshelper.function.seccheck

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.ScanResult
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.view.View
import app.common.util.ext.getDrawable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.NetworkUtils.NetworkType
import com.quavomex.server.ctshelper.R
import com.quavomex.server.ctshelper.function.wifilist.WifiManagerHelper
import app.runtime.ContextHolder
import arp.neighbor.NetUtils
import app.clean.storage.SpUtils
import app.ui.base.BaseAdViewModel
import app.seccheck.ui.SecItemState
import app.seccheck.ui.WifiItemState
import app.util3.SignalInfoMonitor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class SecCheckViewModel : BaseAdViewModel(), WifiManagerHelper.WifiListener {

    /**
     * Of the Wi-Fi listener callbacks only onConnectChange acts; the others are empty.
     */
    override fun onWifiStateChanged(state: Int) {}
    override fun onNetworkStateChange(
        state: NetworkInfo.DetailedState,
        message: String?
    ) {
    }

    override fun onPasswordError(ssid: String?) {}
    override fun onScanResults() {}
    override fun onConnectChange() {
        // Only the first qualifying callback marks the check as cancelled and stops the job; later
        // callbacks see cancelled == true and do nothing. Called on the Wi-Fi helper's executor.
        if (!NetworkUtils.isConnected() && cancelled.value != true) {
            cancelled.postValue(true)
            job?.cancel()
        }
    }

    /**
     * midResult and finalResult only ever receive 0, set at the end of the first and second stage
     * of startChecking respectively.
     */
    val midResult = MutableLiveData<Int>()
    val finalResult = MutableLiveData<Int>()
    /**
     * Visibility flags for the two loading indicators start hidden and are shown only while their
     * stage runs.
     */
    val loadingOne = MutableLiveData<Int>(View.GONE)
    val loadingTwo = MutableLiveData<Int>(View.GONE)
    val titleText = MutableLiveData<String>()
    /**
     * Stays unset until onConnectChange posts true, after which further disconnect callbacks are
     * ignored.
     */
    val cancelled = MutableLiveData<Boolean>()
    var job: Job? = null
    /**
     * The block runs on the IO dispatcher, so titleText must be updated with postValue rather than
     * by assigning value.
     */
    val infos = liveData<Data>(Dispatchers.IO) {
        val securityList = mutableListOf<SecItemState>()
        val netInfoList = mutableListOf<WifiItemState>()
        val arrowUpIcon =
            getDrawable(R.drawable.ic_sec_arrow_up)
        val arrowDownIcon =
            getDrawable(R.drawable.ic_sec_arrow_down)
        val secTextColor = Color.parseColor("#7F000000")


        securityList.add(SecItemState("网络加密算法", "安全", arrowDownIcon, secTextColor))
        securityList.add(SecItemState("网络信道设置", "正常", arrowDownIcon, secTextColor))
        securityList.add(SecItemState("DNS服务情况", "正常", arrowDownIcon, secTextColor))
        securityList.add(SecItemState("通信防护策略", "安全", arrowDownIcon, secTextColor))
        securityList.add(SecItemState("系统防火墙设置", "安全", arrowDownIcon, secTextColor))
        val hardwareOptTime =
            SpUtils.getLong("HARDWARE_OPTING_TIME", 0L)
        // A hardware optimization within the last 30 minutes counts as normal
        val optNormal =
            System.currentTimeMillis() - hardwareOptTime <= TimeUnit.MINUTES.toMillis(30)
        // HARDWARE_OPTING_TIME defaults to 0 when never stored, so the difference is huge and the
        // item shows as not optimized; a value saved 20 minutes ago is within 30 minutes and shows
        // as normal.
        if (optNormal) {
            securityList.add(SecItemState("网络软硬件资源配置", "正常", arrowDownIcon, secTextColor))
        } else {
            // Only this item can switch to the up arrow and the highlighting color.
            securityList.add(
                SecItemState(
                    "网络软硬件资源配置", "未优化",
                    arrowUpIcon,
                    Color.parseColor("#FF5050")
                )
            )
        }
        securityList.add(
            SecItemState(
                "恶意代码、病毒木马",
                "无    ",
                arrowDownIcon,
                secTextColor
            )
        )
        securityList.add(
            SecItemState(
                "系统最新安全补丁",
                "无    ",
                arrowDownIcon,
                secTextColor
            )
        )
        // A non-null connection info selects the Wi-Fi block; otherwise the mobile-network block
        // is built.
        val connectInfo = WifiManagerHelper.activeConnectionInfo
        if (connectInfo != null) {
            titleText.postValue("WiFi信息")

            val wifiManagerHelper = WifiManagerHelper
            var confWifi: ScanResult? = null
            if (!connectInfo.ssid.isNullOrEmpty()) {
                val uniqueScanResults = wifiManagerHelper.getUniqueScanResults()
                // Both SSIDs are normalized before comparing; when no scan result matches,
                // confWifi stays null and the encryption row is left out.
                confWifi = uniqueScanResults.firstOrNull { result ->
                    wifiManagerHelper.normalizeSsid(connectInfo.ssid) == wifiManagerHelper.normalizeSsid(
                        result.SSID
                    )
                }
            }
            val ssid = wifiManagerHelper.normalizeSsid(connectInfo.ssid)
            netInfoList.add(WifiItemState("WiFi名称:", ssid))
            val rssi = connectInfo.rssi
            // Thresholds use the absolute RSSI, so -60 dBm gives abs 60, failing the first check
            // and landing in the second tier; anything at 90 or beyond falls to the last label.
            val intensity = when {
                abs(rssi) < 50 -> "强"
                abs(rssi) < 75 -> "中"
                abs(rssi) < 90 -> "弱"
                else -> "微弱"
            }
            netInfoList.add(WifiItemState("信号强度:", intensity))
            confWifi?.let {
                val securityType =
                    wifiManagerHelper.getSecurityType(it.capabilities).ifEmpty { "安全" }

                netInfoList.add(
                    WifiItemState("加密方式:", securityType)
                )
            }
            val maxSpeed = connectInfo.linkSpeed.toString() + "Mbps"
            netInfoList.add(WifiItemState("最大连接速度:", maxSpeed))
            val ipAddress = NetUtils.intToIpString(connectInfo.ipAddress)
            netInfoList.add(WifiItemState("分配的IP地址:", ipAddress))

            // If reading the MAC address throws, the exception is swallowed and only that row is
            // missing.
            runCatching {
                val macAddress = connectInfo.macAddress
                netInfoList.add(WifiItemState("WiFi的MAC地址:", macAddress))
            }

        } else {
            titleText.postValue("移动网络信息")
            val operatorName = NetworkUtils.getNetworkOperatorName()
            netInfoList.add(WifiItemState("运营商:", operatorName))

            val networkType = NetworkUtils.getNetworkType().let {
                when (it) {
                    NetworkType.NETWORK_WIFI -> "Wi-Fi"
                    NetworkType.NETWORK_4G -> "4G"
                    NetworkType.NETWORK_3G -> "3G"
                    NetworkType.NETWORK_5G -> "5G"
                    NetworkType.NETWORK_2G -> "2G"
                    NetworkType.NETWORK_ETHERNET -> "以太网"
                    else -> "未知"
                }
            }
            netInfoList.add(WifiItemState("网络类型:", networkType))

            // When there is no active network, or the service is not a ConnectivityManager, the
            // row shows the unknown label.
            val networkSystem = getContext()!!
                .getSystemService(Context.CONNECTIVITY_SERVICE)
                .let { it as? ConnectivityManager }
                ?.activeNetworkInfo
                .let { if (it == null) "未知" else it.subtypeName }
            netInfoList.add(WifiItemState("网络制式:", networkSystem))

            // A missing SIM reading or a level outside 1 to 4 both produce the unknown label.
            val signalLevel = SignalInfoMonitor.simInfoRef.get()?.let {
                when (it.level) {
                    4 -> "极好"
                    3 -> "好"
                    2 -> "中"
                    1 -> "弱"
                    else -> "未知"
                }
            } ?: "未知"

            netInfoList.add(WifiItemState("信号强度:", signalLevel))
        }
        val data = Data(securityList, netInfoList)
        emit(data)
    }

    /**
     * Immutable snapshot emitted once by infos, pairing the security rows with the network detail
     * rows.
     */
    data class Data(
        val secList: List<SecItemState>,
        val netInfoList: List<WifiItemState>
    )

    /**
     * Launched on viewModelScope's main dispatcher, so LiveData values are assigned directly; each
     * stage waits 4000 or 5000 ms, giving 8 to 10 seconds in total unless onConnectChange cancels
     * the job first.
     */
    fun startChecking() {
        job = viewModelScope.launch {
            loadingTwo.value = View.VISIBLE
            delay((4..5).random() * 1000L)
            loadingTwo.value = View.GONE
            midResult.value = 0

            loadingOne.value = View.VISIBLE
            delay((4..5).random() * 1000L)
            loadingOne.value = View.GONE
            finalResult.value = 0
        }
    }

    // Keeps SignalInfoMonitor's reading of the SIM signal current while the check is open.
    private val telephonyManager = ContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    private val signalListener = SignalInfoMonitor.SignalStrengthListener(SignalInfoMonitor.simInfoRef, telephonyManager)

    /**
     * The contains check keeps this instance from being added twice to the shared listener
     * collection.
     */
    init {
        telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)
        val listeners = WifiManagerHelper.listeners
        if (!listeners.contains(this)) {
            listeners.add(this)
        }
    }

    /**
     * Unregisters the signal listener and removes this instance from the shared Wi-Fi listeners,
     * so callbacks stop reaching a cleared ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_NONE)
        WifiManagerHelper.listeners.remove(this)
    }
}
