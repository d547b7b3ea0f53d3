/*
 * Connects to a secured network by SSID when invoked. A matching saved configuration is reused;
 * otherwise one is built from the password and a cipher type parsed from the capabilities string.
 */
package com.quavomex.server.ctshelper.function.wifilist

class ConnectEncryptWifiAction(
    private val ssid: String,
    private val password: String?,
    private val capabilities: String
) : () -> Unit {
    override fun invoke() {
        val app = WifiManagerHelper.app
        runCatching {
            // This is null for an SSID with a recorded password error, so a rejected saved profile
            // is replaced by one using the new password.
            val saved = WifiManagerHelper.getSavedConfiguration(ssid)
            if (saved == null) {
                val cryptoType = WifiConnectHelper.getCipherType(capabilities)
                val conf = WifiConnectHelper.createConfiguration(ssid, password, cryptoType)
                WifiConnectHelper.connectToNetwork(conf, app)
            } else {
                WifiConnectHelper.connectToNetwork(saved, app)
            }
        }.onFailure {
            it.printStackTrace()
        }
    }
}
