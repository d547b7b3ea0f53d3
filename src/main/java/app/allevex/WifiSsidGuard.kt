/*
 * Works out the name of the Wi-Fi network the device is on and decides whether a protection prompt
 * may be shown. A lazily created shared instance holds the WifiManager and a needsPrompt flag that
 * callers set. checkProtectPrompt reads the name through getCurrentSsid and adds it to a persisted
 * set of seen names. It returns true only when the flag is set and more than an hour has passed
 * since the stored show time, and in that case it clears the flag and saves the new time.
 */
package app.allevex

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.text.TextUtils
import app.lib.AppContext
import i.p.b.f.receiver.NetworkReceiver
import i.p.b.prefs.PrefsHolder

/**
 * 用于记录ssid，以及判断是否需要弹出安全检测进行弹窗
 */
class WifiSsidGuard(@JvmField var listener: ActionCallback?) {
    @JvmField var needsPrompt = false
    var wifiManager: WifiManager? = null
    @JvmField var receiver: NetworkReceiver? = null

    companion object {
        var sInstance: WifiSsidGuard? = null
        var sFallback: ActionCallback? = null

        /**
         * The listener is captured only when the instance is first created, so sFallback must be
         * assigned before the first call to have any effect.
         */
        fun getInstance(): WifiSsidGuard? {
            if (sInstance == null) {
                synchronized(this) {
                    if (sInstance == null) sInstance = WifiSsidGuard(sFallback)
                }
            }
            return sInstance
        }
    }

    init {
        val context = AppContext.getAppContext().applicationContext
        wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    /**
     * 获取当前ssid，转化成当前wifi热点的名称
     */
    fun getCurrentSsid(): String {
        // "<unknown ssid>" marks an unresolved name through every branch below and is turned into
        // the fixed label at the end.
        var currentSsid = "<unknown ssid>"
        if (wifiManager == null) wifiManager = AppContext.getAppContext().applicationContext.getSystemService(
            Context.WIFI_SERVICE) as WifiManager
        wifiManager?.let {
            val wifiInfo = it.connectionInfo
            // While AppContext.pending is set, the WifiInfo name is not used and the result stays
            // unresolved.
            currentSsid = if (wifiInfo == null) "<unknown ssid>"
            else if (AppContext.pending.get()) "<unknown ssid>"
            else if (wifiInfo.ssid
                    .replace("\"", "")
                    .contains("<unknown ssid>")
            ) {
                // ssid未知时改用wifi网络信息中的名称
                val cm = AppContext.getAppContext().applicationContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                // The fallback takes extraInfo of the Wi-Fi NetworkInfo and strips at most one
                // leading and one trailing quote, so "\"Home\"" becomes Home.
                if (cm != null) {
                    val info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)!!
                    val extraInfo: String? = info.extraInfo
                    currentSsid = if (extraInfo == null
                        || extraInfo.contains("null")
                        || extraInfo.contains("<unknown ssid>")
                    ) "<unknown ssid>"
                    else if (extraInfo.startsWith("\"")) extraInfo.substring(1) else extraInfo
                    currentSsid = if (currentSsid.endsWith("\"")) currentSsid.substring(
                        0,
                        currentSsid.length - 1
                    ) else currentSsid
                }
                currentSsid
            } else wifiInfo.ssid.replace("\"", "")
        }
        // Any unresolved name becomes the label "当前Wifi网络", so that label can itself end up in the
        // stored name set.
        if (TextUtils.equals(
                currentSsid,
                "<unknown ssid>"
            )
        ) currentSsid = "当前Wifi网络"
        return currentSsid
    }

    /**
     * 判断是否需要执行安全检测弹窗，最近一次弹窗时间超过1小时才能执行
     */
    fun checkProtectPrompt(): Boolean {
        val pre = PrefsHolder.preferences
        val wifiNames = pre.getStringSet("sp_wifi_store_name", HashSet<String>())
        val showTime = pre.getLong("sp_wifi_protect_show_time", 0)
        val curTime = System.currentTimeMillis()

        val ssid = getCurrentSsid()
        if (!wifiNames!!.contains(ssid)) {
            // The set from getStringSet is copied before adding, because the preferences instance
            // must not see its returned set modified.
            val newNames = HashSet(wifiNames)
            newNames.add(ssid)
            pre.edit().putStringSet("sp_wifi_store_name", newNames).apply()
        }

        // The name is recorded even when no prompt is pending.
        if (!needsPrompt) return false
        // 最近一次弹窗时间超过1小时
        var prompt = false
        // 3600 * 1000 is 3,600,000 ms, so prompts are at least one hour apart, and with the
        // default show time of 0 the first pending check always passes.
        if (curTime - showTime > 3600 * 1000) {
            prompt = true
            needsPrompt = false
            pre.edit().putLong("sp_wifi_protect_show_time", curTime).apply()
        }
        return prompt
    }
}
