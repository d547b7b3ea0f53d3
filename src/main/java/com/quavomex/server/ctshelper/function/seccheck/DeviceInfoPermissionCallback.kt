/*
 * Callback that ignores its string argument and starts the security check for the network name it
 * was built with.
 */
package com.quavomex.server.ctshelper.function.seccheck

import androidx.fragment.app.FragmentActivity

class DeviceInfoPermissionCallback(private val context: FragmentActivity, private val ssid: String) : (String) -> Unit {
    override fun invoke(p1: String) {
        PerSecCheckActivity.launchSecCheck(context = context, ssid)
    }
}
