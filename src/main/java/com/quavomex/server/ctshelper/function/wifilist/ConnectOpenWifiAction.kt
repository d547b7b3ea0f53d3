/*
 * Connects to an open network by SSID when invoked, reusing a matching saved configuration or else
 * creating a passwordless one; failures are printed and swallowed.
 */
package com.quavomex.server.ctshelper.function.wifilist

class ConnectOpenWifiAction(
    private val ssid: String,
    private val capabilities: String
) : () -> Unit {
    override fun invoke() {
        val cipherType = WifiConnectHelper.WifiCipherType.WIFICIPHER_NOPASS
        val app = WifiManagerHelper.app
        runCatching {
            // A recorded password error for this SSID makes this null, so a fresh open
            // configuration replaces the rejected one.
            val saved = WifiManagerHelper.getSavedConfiguration(ssid)
            if (saved == null) {
                val conf = WifiConnectHelper.createConfiguration(ssid, null, cipherType)
                WifiConnectHelper.connectToNetwork(conf, app)
            } else {
                WifiConnectHelper.connectToNetwork(saved, app)
            }
        }.onFailure {
            it.printStackTrace()
        }
    }
}
