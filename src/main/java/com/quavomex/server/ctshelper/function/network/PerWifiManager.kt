/*
 * Gives the app one lazily created WifiStateHub subclass bound to the application context,
 * reachable only through instance because the constructor is private.
 */
package com.quavomex.server.ctshelper.function.network

import android.content.Context
import app.network.wifi.WifiStateHub
import com.quavomex.server.ctshelper.App

class PerWifiManager : WifiStateHub {

    companion object {
        val instance by lazy {
            PerWifiManager(App.getInstance())
        }
    }

    private constructor(context: Context?) : super(context)

}
