/*
 * Handles a confirmed logout as a no-argument function: it tracks an event and shows the
 * activity's loading dialog, then three seconds later dismisses the dialog and runs a pm clear
 * shell command for the app's own package.
 */
package com.quavomex.server.ctshelper.function.setting

import com.quavomex.server.ctshelper.App
import events.EventTracker
import java.io.IOException

internal class LogoutConfirmAction(private val activity: PerSettingActivity) : () -> Unit {
    override fun invoke() {
        EventTracker.track("event_logout_confirm")
        activity.loadingDialog?.showInActivity(activity, null)
        // clear the app data after a short delay
        activity.mainHandler.postDelayed({
            clearAppData(activity)
        }, 3000L)
    }

    private fun clearAppData(activity: PerSettingActivity) {
        activity.loadingDialog?.dismiss()
        val packageName = App.getInstance().packageName
        val command = "pm clear $packageName"
        try {
            Runtime.getRuntime().exec(command)
        } catch (e: IOException) {
            // A failed exec is only printed, and the dialog has already been dismissed by then.
            e.printStackTrace()
        }
    }
}
