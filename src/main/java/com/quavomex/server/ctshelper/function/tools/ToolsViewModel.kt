/*
 * Supplies the click handlers and the LiveData texts that the tools layout binds to. The three
 * click handlers share one clickBusy flag. A tap sets the flag, opens the target screen and clears
 * the flag 500 ms later on viewModelScope, so a second tap on any of the three inside that window
 * is ignored. batteryInfo follows the battery state. memInfo and phoneNumberInfo each build one
 * string in a liveData block that runs when the LiveData becomes active.
 */
package com.quavomex.server.ctshelper.function.tools

import android.app.ActivityManager
import android.content.Context
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import app.ui.base.BaseAdViewModel
import com.quavomex.server.ctshelper.function.battery.PerBatteryOptActivity
import com.quavomex.server.ctshelper.function.norrebex.PerNorreBexActivity
import com.quavomex.server.ctshelper.function.phonenumber.PerPhoneNumberActivity
import app.clean.storage.MemInfoReader
import app.helper.main.core.util.power.battery.BatteryUtil
import app.tools.BatteryTextFunction
import app.clean.storage.SpUtils

import java.text.DecimalFormat

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ToolsViewModel : BaseAdViewModel() {

    // Set while a click is handled, released again after a short delay
    var clickBusy: Boolean = false

    val queryCount = MutableLiveData<Long>()

    fun phoneQueryClick(view: View) {
        if (clickBusy) return
        clickBusy = true
        PerPhoneNumberActivity.startFromSource(view.context, null, "tools")

        // The reset is tied to viewModelScope, so it is cancelled together with the view model.
        viewModelScope.launch {
            delay(500)
            clickBusy = false
        }
    }

    fun deepAccClick(view: View) {
        if (clickBusy) return
        clickBusy = true
        PerNorreBexActivity.companion.start(view.context, "tools")

        viewModelScope.launch {
            delay(500)
            clickBusy = false
        }
    }

    fun batteryClick(view: View) {
        if (clickBusy) return
        clickBusy = true
        PerBatteryOptActivity.launch(view.context, "tools")

        viewModelScope.launch {
            delay(500)
            clickBusy = false
        }
    }

    /**
     * Each battery state value is turned into text by BatteryTextFunction's apply, and the result
     * is cast to LiveData<String>.
     */
    val batteryInfo: LiveData<String> = BatteryUtil.instance.batteryState.map(
        BatteryTextFunction(this)::apply
    ) as LiveData<String>

    val memInfo: LiveData<String> = liveData {
        var freeSize = 0L
        var totalSize = 0L

        try {
            // Use standard Android System API first
            val activityManager = getContext()!!
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            // With a total of 4,000,000,000 bytes and 1,000,000,000 available, this stores
            // 3,000,000,000.
            freeSize = memoryInfo.totalMem - memoryInfo.availMem
            totalSize = memoryInfo.totalMem
        } catch (t: Throwable) {
            // Fall back to the meminfo reader if the system API failed
            val memUsed = MemInfoReader.readMemInfoValue("MemTotal") -
                (MemInfoReader.readMemInfoValue("MemFree") +
                    MemInfoReader.readMemInfoValue("Buffers") +
                    MemInfoReader.readMemInfoValue("Cached"))

            totalSize = 1024L * MemInfoReader.readMemInfoValue("MemTotal")
            freeSize = memUsed * 1024
        }

        // What is left free (freeSize holds the used memory, as on the fallback path)
        val usedMem = totalSize - freeSize

        // Format the used size
        val format = DecimalFormat("0.0")
        val availableArray = arrayOfNulls<String>(2)
        // Units step by 1000 rather than 1024, and the first matching branch wins. 2,048,000,000
        // lands in GB and prints 2.0, while 999,999 takes the KB branch and rounds up to 1000.0.
        when {
            freeSize <= 0 -> {
                availableArray[0] = "0"
                availableArray[1] = "B"
            }
            freeSize < 1000 -> {
                availableArray[0] = format.format(freeSize)
                availableArray[1] = "B"
            }
            freeSize < 1000000 -> {
                availableArray[0] = format.format((freeSize / 1000f).toDouble())
                availableArray[1] = "KB"
            }
            freeSize < 1000000000 -> {
                availableArray[0] = format.format(freeSize * 1f / 1000000)
                availableArray[1] = "MB"
            }
            else -> {
                val formatGb = DecimalFormat("0.0")
                formatGb.isGroupingUsed = false
                availableArray[0] = formatGb.format(freeSize * 1f / 1000000000)
                availableArray[1] = "GB"
            }
        }

        // For example 3 GB used of 4 GB leaves 25. If totalSize is zero, the division gives NaN or
        // infinity, and NaN converts to 0.
        val usedPercent = ((usedMem.toDouble() / totalSize).toFloat() * 100).toInt()

        emit("已用${availableArray[0] + availableArray[1]} ｜ 还有${usedPercent}%可用")
    }

    val phoneNumberInfo: LiveData<String> = liveData {
        try {
            // A random value from 7,000,000 to 7,400,000 is passed as the default when the stored
            // count is read.
            val range = (7000000L..7400000L).random()
            val increment = (500..700).random()
            // Each run adds 500 to 700 and writes the sum back, so a stored 7,100,000 plus 600
            // becomes 7,100,600 and is shown next time.
            val targetCount = SpUtils.getLong("PHONE_NUMBER_QUERY_COUNT", range) + increment
            SpUtils.putLong("PHONE_NUMBER_QUERY_COUNT", targetCount)
            emit("已有${targetCount}人查询过")
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

}
