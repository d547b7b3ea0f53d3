/*
 * Keeps Wi-Fi state in one singleton: the system WifiManager, a broadcast receiver registered when
 * the object is first used, a list of listeners, and the SSIDs that failed authentication. Connect
 * requests set pendingSsid and queue a connect action on a single-thread executor. When a
 * supplicant authentication error arrives, the receiver records the pending SSID, or the current
 * one if none is pending, deletes its saved configuration and tells listeners. That record makes
 * getSavedConfiguration skip the saved profile on the next attempt, and it is cleared when any
 * broadcast finds an active connection to that SSID. Connect actions and broadcast handling share
 * the executor, so they run one at a time.
 */
package com.quavomex.server.ctshelper.function.wifilist

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.ScanResult
import android.net.wifi.SupplicantState
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.text.TextUtils
import android.util.Log
import com.quavomex.server.ctshelper.App
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.concurrent.Executors

/**
 * WifiManager 辅助类，提供更多关于 wlan 连接的信息及通知。
 * android.net.wifi.WifiManager
 */
object WifiManagerHelper {

    // 待连接的 SSID，用于密码错误时的关联
    var pendingSsid: String? = null

    /**
     * This is the application instance, used both for system services and for registering the
     * receiver.
     */
    val app: App = App.getInstance()

    /**
     * This is null if the service is not a WifiManager, and every method here then does nothing
     * and returns null, empty or nothing.
     */
    var wifiManager: WifiManager? = app.getSystemService(Context.WIFI_SERVICE) as? WifiManager

    // 记录因密码错误而连接失败的 SSID
    val passwordErrorSsids = mutableListOf<String>()

    /**
     * Stores the normalized SSID, so quoted "\"Home\"" and bare "Home" share one entry; empty or
     * already listed names are ignored, which keeps the list free of duplicates.
     */
    fun recordPasswordError(ssid: String) {
        if (ssid.isEmpty()) return
        val key = normalizeSsid(ssid) ?: return
        if (key.isEmpty()) return
        if (passwordErrorSsids.contains(key)) return
        passwordErrorSsids.add(key)
    }

    @SuppressLint("MissingPermission")
    fun removeSavedNetwork(ssid: String) {
        // Removes only the first configuration whose normalized SSID matches, then persists the
        // change; a missing manager or configuration list ends quietly, and exceptions are
        // printed.
        runCatching {
            val wm = wifiManager ?: return
            val configs = wm.configuredNetworks ?: return
            for (c in configs) {
                if (isSameSsid(c.SSID, ssid)) {
                    wm.removeNetwork(c.networkId)
                    wm.saveConfiguration()
                    break
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * Matching is case-insensitive on the capabilities text: "[WPA-PSK-CCMP][WPA2-PSK-CCMP]" has
     * both tokens and gives "WPA/WPA2", "[WPA2-PSK-CCMP]" alone gives "WPA2", and schemes without
     * these PSK tokens, such as EAP or open, give an empty string.
     */
    fun getSecurityType(capabilities: String?): String {
        if (capabilities.isNullOrEmpty()) return ""
        val caps = capabilities.uppercase()
        return when {
            caps.contains("WPA2-PSK") && caps.contains("WPA-PSK") -> "WPA/WPA2"
            caps.contains("WPA-PSK") -> "WPA"
            caps.contains("WPA2-PSK") -> "WPA2"
            else -> ""
        }
    }

    /**
     * Null and empty pass through unchanged, the placeholder "<unknown ssid>" becomes a fixed
     * display label, and one pair of surrounding quotes is stripped, so "\"Cafe\"" gives "Cafe". A
     * lone quote character makes substring(1, 0) throw, so that input is returned as given.
     */
    fun normalizeSsid(ssid: String?): String? {
        return runCatching {
            when {
                ssid.isNullOrEmpty() -> ssid
                ssid == "<unknown ssid>" -> "当前WiFi"
                ssid.startsWith("\"") && ssid.endsWith("\"") -> ssid.substring(1, ssid.length - 1)
                else -> ssid
            }
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault(ssid)
    }

    /**
     * Counts as active only when the supplicant is not DISCONNECTED and an IPv4 address is
     * assigned; a network still associating with ipAddress 0 yields null.
     */
    val activeConnectionInfo: WifiInfo?
        get() {
        val info = wifiManager?.connectionInfo ?: return null
        val validState = info.supplicantState != SupplicantState.DISCONNECTED
        val validIp = info.ipAddress != 0
        if (validState && validIp) return info
        return null
    }

    @SuppressLint("MissingPermission")
    fun getSavedConfiguration(ssid: String?): WifiConfiguration? {
        // Returns the first saved configuration whose normalized SSID matches. An SSID with a
        // recorded password error yields null, which sends the connect actions down their
        // new-configuration path. Any exception while reading configuredNetworks also yields null.
        return runCatching {
            val wm = wifiManager ?: return@runCatching null
            if (ssid == null) return@runCatching null
            if (isPasswordErrorSsid(ssid)) return@runCatching null
            val configs = wm.configuredNetworks ?: return@runCatching null
            if (configs.isEmpty()) return@runCatching null
            for (c in configs) {
                if (isSameSsid(c.SSID, ssid)) {
                    return@runCatching c
                }
            }
            null
        }.getOrNull()
    }

    /**
     * Tries the public rxLinkSpeedMbps getter first, then the same getter by reflection, then the
     * active network's downstream bandwidth in Mbps by integer division (866500 Kbps gives 866).
     * The bandwidth step runs only if reflection throws; a null from the reflective call is
     * returned as is.
     */
    fun getRxSpeed(connected: WifiInfo): Int? {
        return runCatching {
            connected.rxLinkSpeedMbps
        }.getOrElse {
            it.printStackTrace()
            runCatching {
                val m = connected.javaClass.getDeclaredMethod("getRxLinkSpeedMbps")
                m.isAccessible = true
                m.invoke(connected) as? Int
            }.onFailure {
                it.printStackTrace()
            }.getOrElse {
                runCatching {
                    val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    val nc = cm?.getNetworkCapabilities(cm.activeNetwork)
                    if (nc != null) nc.linkDownstreamBandwidthKbps / 1000 else null
                }.onFailure {
                    it.printStackTrace()
                }.getOrNull()
            }
        }
    }

    /**
     * Follows the same three steps as getRxSpeed for the transmit side, ending with upstream
     * bandwidth converted from Kbps to Mbps.
     */
    fun getTxSpeed(connected: WifiInfo): Int? {
        return runCatching {
            connected.txLinkSpeedMbps
        }.getOrElse {
            it.printStackTrace()
            runCatching {
                val m = connected.javaClass.getDeclaredMethod("getTxLinkSpeedMbps")
                m.isAccessible = true
                m.invoke(connected) as? Int
            }.onFailure {
                it.printStackTrace()
            }.getOrElse {
                runCatching {
                    val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    val nc = cm?.getNetworkCapabilities(cm.activeNetwork)
                    if (nc != null) nc.linkUpstreamBandwidthKbps / 1000 else null
                }.onFailure {
                    it.printStackTrace()
                }.getOrNull()
            }
        }
    }

    /**
     * Looks up the normalized form, so quoted and unquoted spellings of one SSID give the same
     * answer; null or empty is never flagged.
     */
    fun isPasswordErrorSsid(ssid: String?): Boolean {
        if (ssid.isNullOrEmpty()) return false
        val key = normalizeSsid(ssid) ?: return false
        if (key.isEmpty()) return false
        return passwordErrorSsids.contains(key)
    }

    /**
     * Compares after normalization, so "\"Home\"" equals "Home" and two nulls are equal.
     */
    fun isSameSsid(a: String?, b: String?): Boolean {
        val na = normalizeSsid(a)
        val nb = normalizeSsid(b)
        return na == nb
    }

    // WiFi 状态监听者
    val listeners: MutableList<WifiListener> = mutableListOf()

    /**
     * Runs once, on first access to the object, registering a single receiver on the application
     * context for all five actions below.
     */
    init {
        app.registerReceiver(
            WifiReceiver(),
            IntentFilter().apply {
                priority = Int.MAX_VALUE

                // 监听 WLAN 开关状态
                addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)

                // WLAN 扫描结果可用
                addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)

                // WLAN 连接状态变化
                addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)

                // 网络连接变化
                addAction(ConnectivityManager.CONNECTIVITY_ACTION)

                // 密码错误
                addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)

            }
        )
    }

    /**
     * Callbacks run on the executor thread, not the main thread, in the order listeners were
     * added.
     */
    interface WifiListener {
        // 密码错误
        fun onPasswordError(ssid: String?)

        // WLAN 扫描结果可用
        fun onScanResults()

        // WLAN 连接状态变化
        fun onNetworkStateChange(state: NetworkInfo.DetailedState, ssid: String?)

        // 网络连接状态改变
        fun onConnectChange()

        // WLAN 开关状态改变
        fun onWifiStateChanged(state: Int)
    }

    class WifiReceiver : BroadcastReceiver() {
        /**
         * Only logging happens on the broadcast thread; handling is queued on the single-thread
         * executor, so intents are processed one at a time in the order they arrive.
         */
        override fun onReceive(mContext: Context, intent: Intent) {

            Log.d("WifiReceiver", "WifiReceiver::onReceive:" + intent.action)

            runAsync {
                when (intent.action) {
                    WifiManager.WIFI_STATE_CHANGED_ACTION -> {
                        // This falls back to WIFI_STATE_UNKNOWN when the extra is absent.
                        val stateMsg = intent.getIntExtra(
                            WifiManager.EXTRA_WIFI_STATE,
                            WifiManager.WIFI_STATE_UNKNOWN
                        )

                        notifyListeners {
                            it.onWifiStateChanged(stateMsg)
                        }
                    }

                    ConnectivityManager.CONNECTIVITY_ACTION -> {
                        notifyListeners {
                            it.onConnectChange()
                        }
                    }

                    WifiManager.NETWORK_STATE_CHANGED_ACTION -> {
                        val networkInfo =
                            intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
                        // Listeners get no callback if the network info extra or its detailed
                        // state is missing.
                        networkInfo?.let {
                            val detailState = it.detailedState
                            detailState?.run {
                                var ssid: String? = it.extraInfo
                                // When extraInfo is empty, the SSID comes from the current
                                // connection info and is passed on without normalization.
                                if (TextUtils.isEmpty(ssid)) {
                                    ssid = wifiManager?.connectionInfo?.ssid
                                }
                                notifyListeners { listener ->
                                    listener.onNetworkStateChange(detailState, ssid)
                                }
                            }
                        }
                    }

                    WifiManager.SUPPLICANT_STATE_CHANGED_ACTION -> {
                        // This is -1 when the broadcast has no error extra; only
                        // ERROR_AUTHENTICATING counts as a wrong password.
                        val error = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1)
                        if (error == WifiManager.ERROR_AUTHENTICATING) {
                            val pending = pendingSsid
                            // With no pending request, the failure is pinned to the SSID the
                            // system reports as current; both branches record the error and delete
                            // the saved configuration before notifying.
                            if (pending.isNullOrEmpty()) {
                                val ci = wifiManager?.connectionInfo
                                val ssid = ci?.ssid
                                ssid?.let {
                                    recordPasswordError(it)
                                    removeSavedNetwork(it)
                                }
                                notifyListeners { listener ->
                                    listener.onPasswordError(wifiManager?.connectionInfo?.ssid)
                                }
                            } else {
                                recordPasswordError(pending)
                                // 清理已保存的错误密码网络配置
                                removeSavedNetwork(pending)
                                notifyListeners { listener ->
                                    listener.onPasswordError(pendingSsid)
                                }
                            }

                        }
                    }

                    WifiManager.SCAN_RESULTS_AVAILABLE_ACTION -> {
                        notifyListeners {
                            it.onScanResults()
                        }
                    }
                }
                // 任何网络状态变化时，如果当前已连接到某网络，则清除其密码错误标记
                val ci = activeConnectionInfo
                // This runs after every broadcast type, so a successful connection to a rejected
                // SSID lifts its password-error mark and lets its saved configuration be used
                // again.
                val connectedSsid = ci?.ssid
                if (!connectedSsid.isNullOrEmpty()) {
                    normalizeSsid(connectedSsid)?.let { key ->
                        if (key.isNotEmpty()) {
                            passwordErrorSsids.remove(key)
                        }
                    }
                }
            }
        }
    }

    /**
     * 在单线程执行器上异步执行任务
     */
    val executor = Executors.newSingleThreadExecutor()
    /**
     * Each call wraps the same single thread in a dispatcher, so blocks from connect requests and
     * the receiver run one at a time in submission order.
     */
    fun runAsync(block: () -> Unit) {
        GlobalScope.launch(executor.asCoroutineDispatcher()) { block() }
    }

    /**
     * Open and saved networks connect like an encrypted one from the password dialog: the SSID
     * becomes pending, then the connect action runs on the single-thread executor.
     */
    fun connectOpenWifi(ssid: String, capabilities: String?) {
        // This is set before queuing, so an authentication error broadcast during the attempt is
        // recorded against this SSID rather than the current connection.
        pendingSsid = ssid
        // A null capabilities value reaches the action as an empty string.
        runAsync(ConnectOpenWifiAction(ssid, capabilities.orEmpty()))
    }

    fun connectSavedWifi(ssid: String, capabilities: String?) {
        // The pending SSID is set here too, so a failed reconnect is also recorded and its saved
        // configuration removed.
        pendingSsid = ssid
        runAsync(ConnectSavedWifiAction(ssid, capabilities.orEmpty()))
    }

    fun notifyListeners(action: (WifiListener) -> Unit) {
        // Listeners are called in insertion order; an exception from one stops the rest and ends
        // that executor block, skipping the password-error cleanup after the when.
        listeners.forEach(action)
    }

    /**
     * Keeps the first result per SSID in scan-list order, so several access points sharing one
     * name collapse to one entry, and so do all results with an empty SSID. Any exception yields
     * an empty list.
     */
    fun getUniqueScanResults(): List<ScanResult> {
        return runCatching {
            wifiManager?.scanResults ?: emptyList()
        }.getOrElse {
            it.printStackTrace()
            emptyList()
        }.distinctBy { it.SSID }
    }
}
