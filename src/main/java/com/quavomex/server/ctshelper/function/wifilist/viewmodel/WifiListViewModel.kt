/*
 * Builds the Wi-Fi list screen state from the scan results and active connection that
 * WifiManagerHelper exposes. The view model adds itself to the helper's listener list on creation
 * and removes itself in onCleared. Every callback except onConnectChange calls load(false). load
 * runs on the IO dispatcher, gives each scan result a connect state, sorts the results by signal
 * and posts the list through LiveData, from which the visibility values are derived. pendingSsid
 * is shared between the callbacks and load to mark the network currently being joined.
 */
package com.quavomex.server.ctshelper.function.wifilist.viewmodel

import android.annotation.SuppressLint
import android.net.NetworkInfo
import android.util.Log
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.quavomex.server.ctshelper.App.mApplication as wrappedContext
import app.ui.base.BaseAdViewModel
import app.wifi.list.viewmodel.ListEmptyVisibilityFunction
import app.wifi.list.viewmodel.ListSingleItemVisibilityFunction
import app.wifi.list.viewmodel.WifiListVisibilityFunction
import com.quavomex.server.ctshelper.function.wifilist.WifiManagerHelper
import com.quavomex.server.ctshelper.function.wifilist.model.WifiListItemModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WifiListViewModel : BaseAdViewModel(), WifiManagerHelper.WifiListener {
    // 当前WiFi列表
    val wifiList = MutableLiveData<List<WifiListItemModel>>(null)
    val lastUpdateTime = MutableLiveData<Long>()

    @JvmField val loadingVisibility = MutableLiveData<Int>()

    // 扫描进度
    @JvmField val loadProgress = MutableLiveData<Int>()

    /**
     * Hides the empty layout while loading is visible and otherwise shows it only when the list is
     * null or empty. Both sources apply the same rule, so a change to either one recomputes the
     * value; the sources are observed only while this mediator has active observers.
     */
    val emptyLayoutVisible: MediatorLiveData<Int> by lazy {
        MediatorLiveData<Int>().apply {
            addSource(wifiList) {
                if (loadingVisibility.value == View.VISIBLE) {
                    emptyLayoutVisible.value = View.GONE
                } else {
                    if (it.isNullOrEmpty()) {
                        emptyLayoutVisible.value = View.VISIBLE
                    } else {
                        emptyLayoutVisible.value = View.GONE
                    }
                }
            }
            addSource(loadingVisibility) {
                if (it == View.VISIBLE) {
                    emptyLayoutVisible.value = View.GONE
                } else if (wifiList.value.isNullOrEmpty()) {
                    emptyLayoutVisible.value = View.VISIBLE
                } else {
                    emptyLayoutVisible.value = View.GONE
                }
            }
        }
    }

    @JvmField val listVisibility: LiveData<Int> = wifiList.map(ListSingleItemVisibilityFunction.INSTANCE::apply)
    @JvmField val progressVisibility: LiveData<Int> = wifiList.map(ListEmptyVisibilityFunction.INSTANCE::apply)
    @JvmField val placeholderVisibility: LiveData<Int> = wifiList.map(WifiListVisibilityFunction.INSTANCE::apply)

    /**
     * Normalized SSID of the network being joined. It is set on CONNECTING and cleared on
     * CONNECTED, FAILED, DISCONNECTED or a password error, and load gives a scan result that
     * matches it state 2.
     */
    var pendingSsid: String? = null

    init {
        // 注册WiFi状态监听
        val listeners = WifiManagerHelper.listeners
        // The contains check keeps a repeated init from registering twice; onCleared removes it.
        if (!listeners.contains(this)) {
            listeners.add(this)
        }
    }

    override fun onPasswordError(ssid: String?) {
        logDebug("pwdError:$ssid")
        // Clearing the pending SSID lets the failed network skip the connecting branch in load and
        // reach the password-error check.
        pendingSsid = null
        load(false)
    }

    override fun onScanResults() {
        logDebug("scanResultChanged")
        load(false)
    }

    override fun onNetworkStateChange(state: NetworkInfo.DetailedState, ssid: String?) {
        logDebug("networkStateChanged:$state")

        when (state) {
            // Stored normalized so that it compares equal to the normalized scan-result SSIDs in
            // load.
            NetworkInfo.DetailedState.CONNECTING -> pendingSsid = WifiManagerHelper.normalizeSsid(ssid)
            NetworkInfo.DetailedState.CONNECTED,
            NetworkInfo.DetailedState.FAILED,
            NetworkInfo.DetailedState.DISCONNECTED -> pendingSsid = null
            else -> {}
        }

        // 连接状态变化时重新加载列表
        load(false)
    }

    override fun onConnectChange() {}

    override fun onWifiStateChanged(state: Int) {
        logDebug("wifiStateChanged:$state")
        load(false)
    }

    /**
     * Unregisters from the shared listener list so the helper stops calling back into a cleared
     * view model.
     */
    override fun onCleared() {
        super.onCleared()
        // 移除WiFi状态监听
        WifiManagerHelper.listeners.remove(this)
    }

    fun logDebug(msg: String?){
        Log.e("sss", msg.toString())
    }

    @SuppressLint("MissingPermission")
    fun load(isFirstLoad: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // 强制刷新可用WiFi列表
            val resultList = mutableListOf<WifiListItemModel>()
            // A null manager counts as disabled: an empty list is posted and loading is hidden, so
            // the empty layout shows.
            if (WifiManagerHelper.wifiManager?.isWifiEnabled != true) {
                loadingVisibility.postValue(View.GONE)
                wifiList.postValue(resultList)
                return@launch
            }

            // 获取WiFi列表
            val results = WifiManagerHelper.getUniqueScanResults()
            logDebug("scan results size:${results.size}")
            // With zero or one result a fresh scan is requested; its results arrive later through
            // onScanResults, which reloads the list.
            if (results.isEmpty() || results.size == 1) {
                WifiManagerHelper.wifiManager?.startScan()
            }

            // 获取当前连接WiFi信息
            val connectionInfo =
                WifiManagerHelper.activeConnectionInfo
            // Without scan results, the list falls back to a single item built from the active
            // connection, with state 1 and unknown encryption; if there is no connection, the
            // posted list is empty.
            if (results.isEmpty()) {
                // 添加默认项（代表当前连接未知WiFi）
                connectionInfo?.apply {
                    val isSaved = WifiManagerHelper.getSavedConfiguration(ssid) != null
                    // Reading macAddress is wrapped so that an exception yields an empty string
                    // instead of aborting the load.
                    resultList.add(
                        WifiListItemModel(
                            sigLevel = rssi,
                            encryption = "未知",
                            isRemember = isSaved,
                            ssid = WifiManagerHelper.normalizeSsid(ssid).orEmpty(),
                            wifiName = connectionInfo.ssid,
                            state = 1,
                            frequency = connectionInfo.frequency,
                            ip = connectionInfo.ipAddress,
                            rxLinkSpeedMbps = WifiManagerHelper.getRxSpeed(connectionInfo),
                            txLinkSpeedMbps = WifiManagerHelper.getTxSpeed(connectionInfo),
                            capabilities = null,
                            linkSpeedMbps = connectionInfo.linkSpeed,
                            mac = kotlin.runCatching { macAddress }.getOrElse { "" }
                        )
                    )
                }
                wifiList.postValue(resultList)
                loadingVisibility.postValue(View.GONE)
                return@launch
            }

            // 计算扫描进度的步长
            val screenWidth = wrappedContext.resources.displayMetrics.widthPixels
            // Spreads the progress across the screen width; results is non-empty here, so there is
            // no division by zero. For example, 1080 px and 7 results give 154 per result, which
            // sums to 1078, and the final post sets the full 1080.
            val progressStep = screenWidth / results.size
            var currentProgress = 0

            // 当前连接的WiFi项
            var currentConnectedItem: WifiListItemModel? = null

            // 遍历扫描结果并构建列表项
            for (scanResult in results) {
                currentProgress += progressStep
                if (isFirstLoad) {
                    loadProgress.postValue(currentProgress)
                }

                var wifiFrequency: Int? = null
                var ip: Int? = null
                var rxSpeed: Int? = null
                var txSpeed: Int? = null
                var linkSpeedMbps: Int? = null
                var mac: String? = null
                val isCurrentItem: Boolean
                val connectState: Int
                // The branches are checked in order, so a result matching the active connection is
                // state 1 even if it is also pending; pending is state 2, a reported password
                // error state 3, anything else state 4. Only the connected item gets frequency,
                // IP, speeds and MAC, and the others leave them null.
                if (connectionInfo != null &&
                    WifiManagerHelper.normalizeSsid(connectionInfo.ssid) == WifiManagerHelper.normalizeSsid(
                        scanResult.SSID
                    )
                ) {
                    // 当前已连接的WiFi
                    wifiFrequency = connectionInfo.frequency
                    ip = connectionInfo.ipAddress
                    rxSpeed = WifiManagerHelper.getRxSpeed(connectionInfo)
                    txSpeed = WifiManagerHelper.getTxSpeed(connectionInfo)
                    linkSpeedMbps = connectionInfo.linkSpeed
                    mac = kotlin.runCatching {
                        connectionInfo.macAddress
                    }.getOrElse { "" }
                    isCurrentItem = true
                    connectState = 1
                } else if (WifiManagerHelper.normalizeSsid(scanResult.SSID) == WifiManagerHelper.normalizeSsid(pendingSsid)) {
                    // 正在连接的WiFi
                    isCurrentItem = true
                    connectState = 2
                } else if (WifiManagerHelper.isPasswordErrorSsid(WifiManagerHelper.normalizeSsid(scanResult.SSID))) {
                    // 密码错误的WiFi
                    isCurrentItem = false
                    connectState = 3
                } else {
                    // 普通WiFi
                    isCurrentItem = false
                    connectState = 4
                }

                // 构建新的列表项
                val newItem = WifiListItemModel(
                    sigLevel = scanResult.level,
                    encryption = WifiManagerHelper.getSecurityType(scanResult.capabilities),
                    isRemember = WifiManagerHelper.getSavedConfiguration(scanResult.SSID) != null,
                    ssid = WifiManagerHelper.normalizeSsid(scanResult.SSID).orEmpty(),
                    wifiName = scanResult.SSID,
                    state = connectState,
                    frequency = wifiFrequency,
                    ip = ip,
                    rxLinkSpeedMbps = rxSpeed,
                    txLinkSpeedMbps = txSpeed,
                    capabilities = scanResult.capabilities,
                    linkSpeedMbps = linkSpeedMbps,
                    mac = mac
                )

                // 添加到列表
                resultList.add(newItem)

                // 记录当前连接的WiFi
                if (isCurrentItem) {
                    // If several results qualify, the last one iterated wins.
                    currentConnectedItem = newItem
                }
            }

            // 按信号强度排序
            if (resultList.size > 1) {
                // Scan levels are negative dBm, so descending order puts -45 ahead of -70.
                resultList.sortByDescending { it.sigLevel }
            }

            // 将当前连接的WiFi移到第一个
            currentConnectedItem?.apply {
                // Moves the current item to index 0 after sorting, so it leads regardless of its
                // signal.
                resultList.remove(this)
                resultList.add(0, this)
            }

            // 更新列表并隐藏加载中状态
            wifiList.postValue(resultList)
            loadingVisibility.postValue(View.GONE)
            if (isFirstLoad) {
                // Completes the progress at full width, since integer division can leave the
                // summed steps short.
                loadProgress.postValue(screenWidth)
            }
        }
    }
}
