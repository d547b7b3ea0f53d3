/*
 * Returns true when the current network was security-checked within the last 30 minutes, reading
 * the same SEC_CHECK_COLD_TIME_ plus MD5-of-name key that PerSecCheckActivity.launchSecCheck
 * reads.
 */
package app.result.ui

import com.blankj.utilcode.util.NetworkUtils
import com.quavomex.server.ctshelper.function.wifilist.WifiManagerHelper
import app.clean.storage.SpUtils
import com.quavomex.server.ctshelper.util.DecodeUtil

object CdWifiCheck : () -> Boolean {
    override fun invoke(): Boolean {
        // With a live connection but no Wi-Fi info, a fixed marker name is used. With no
        // connection, ssid is null and the result is false.
        val ssid = WifiManagerHelper.activeConnectionInfo?.let { connected -> connected.ssid!! }
            ?: if (NetworkUtils.isConnected()) "#MOBILE_#NET#_WORK#" else null
        val conditions =
            if (ssid != null
                && System.currentTimeMillis() - SpUtils.getLong("SEC_CHECK_COLD_TIME_"
                + (try { DecodeUtil.md5(ssid) } catch (e: Throwable) { "" }), 0L) <= 30 * 60 * 1000L
            ) {
                true
            } else {
                false
            }
        return conditions
    }
}
