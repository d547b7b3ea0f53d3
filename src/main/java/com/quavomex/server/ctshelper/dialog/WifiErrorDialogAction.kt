/*
 * Callable that opens the Wi-Fi list screen when its context is a FragmentActivity and otherwise
 * does nothing.
 */
package com.quavomex.server.ctshelper.dialog

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.quavomex.server.ctshelper.function.wifilist.PerWifiListActivity

class WifiErrorDialogAction(private val context: Context): ()-> Unit {
    override fun invoke() {
        (context as? FragmentActivity)?.let {
            PerWifiListActivity.launchWifiList(it)
        }
    }
}
