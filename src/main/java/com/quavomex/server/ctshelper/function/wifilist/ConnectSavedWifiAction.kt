/*
 * Reconnects to a network by SSID when invoked. It uses the saved configuration when one matches
 * and creates a passwordless one only when none does; failures are printed and swallowed.
 */
package com.quavomex.server.ctshelper.function.wifilist

class ConnectSavedWifiAction(
    private val ssid: String,
    private val capabilities: String
) : () -> Unit {
    override fun invoke() {
        val cipherType = WifiConnectHelper.WifiCipherType.WIFICIPHER_NOPASS
        val app = WifiManagerHelper.app
        runCatching {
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
