package app.helper.main.core.util.power.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import androidx.lifecycle.LiveData
import app.runtime.ContextHolder
import app.util2.BatteryInfo
import kotlin.math.abs

/**
 * The battery's state from the system's battery broadcasts, while someone observes it. Each
 * caller gets its own LiveData, holding no value until it is observed.
 */
class BatteryUtil private constructor() {

    val batteryState: LiveData<BatteryInfo> get() = object : LiveData<BatteryInfo>() {
        private val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                value = read(context, intent)
            }
        }

        override fun onActive() {
            val context = ContextHolder.getContext()
            // The sticky broadcast gives the current state at once.
            context.registerReceiver(receiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.let {
                value = read(context, it)
            }
        }

        override fun onInactive() {
            ContextHolder.getContext().unregisterReceiver(receiver)
        }
    }

    /**
     * The level in percent; the time left is the remaining charge over the current drawn, in
     * minutes (0 when the device reports neither).
     */
    private fun read(context: Context, intent: Intent): BatteryInfo {
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        val manager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        val charge = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER)
        val current = abs(manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW))
        val minutes = if (charge > 0 && current > 0) charge * 60.0 / current else 0.0
        return BatteryInfo(if (scale > 0) level * 100 / scale else level, minutes)
    }

    companion object {
        val instance: BatteryUtil by lazy { BatteryUtil() }
    }
}
