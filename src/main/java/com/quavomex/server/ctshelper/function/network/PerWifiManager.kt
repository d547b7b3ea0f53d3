package com.quavomex.server.ctshelper.function.network

import android.content.Context
import com.quavomex.server.ctshelper.App

class PerWifiManager : WifiStateHub {

    companion object {
        /**
         * The constructor is private, so this lazy value is the only instance; App.getInstance()
         * is read on first access.
         */
        val wifiManager by lazy {
            PerWifiManager(App.getInstance())
        }
    }

    private constructor(context: Context?) : super(context)

}
