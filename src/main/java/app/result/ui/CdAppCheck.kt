/*
 * Reports whether battery optimization ran recently, through BatteryOptHelper on the app instance;
 * true puts the battery card into cool-down.
 */
package app.result.ui

import com.quavomex.server.ctshelper.App
import app.wifi.helper.core.feature.battery.BatteryOptHelper

object CdAppCheck : () -> Boolean {
    override fun invoke(): Boolean {
        if (BatteryOptHelper.isOptimizedRecently(App.getInstance())) {
            return true
        } else {
            return false
        }
    }
}
