/*
 * Walks through virus scan items and risk names with a random pause per entry, and stores scan
 * results in the "anti_virus" shared preferences. One lazily built instance is reached through
 * instance, and riskItemNames and the scanned-item list live on it across calls. scanEachItem
 * passes each item to scanItemResult, which marks it complete, then keeps it, writes a JSON result
 * and then the last check time.
 */
package com.quavomex.server.ctshelper.cleanlib.function.antivirus

import android.content.Context
import app.runtime.ContextHolder
import app.model.virus.VirusItemInfo
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.Collections
import java.util.Random
import java.util.concurrent.TimeUnit

class AntiVirusManager {
    companion object {
        /**
         * One hour in milliseconds, 3,600,000.
         */
        private val CHECK_INTERVAL = TimeUnit.HOURS.toMillis(1L)

        @JvmStatic
        private val instanceHolder = lazy { AntiVirusManager() }

        val instance: AntiVirusManager
            get() = this.instanceHolder.value
    }

    private val randomHolder = lazy {
        Random()
    }

    /**
     * Every user of instance shares this list. The synchronized wrapper covers single calls such
     * as add and size.
     */
    val riskItemNames = Collections.synchronizedList(ArrayList<String>())

    private val scanItemsHolder = lazy {
        ArrayList<VirusItemInfo>()
    }

    suspend fun cleanRisk() {
        coroutineScope {
            val totalCount = riskItemNames.size
            for ((index, riskItemName) in riskItemNames.withIndex()) {
                // Cumulative percent after this entry, by integer division: with 3 names it gives
                // 33, 66, 100. An empty list never enters the loop, so a zero totalCount is never
                // divided by.
                val percentValue = (index + 1) * 100 / totalCount
                // nextInt(50) yields 0 to 49, so each pause lasts 300 to 349 ms.
                delay((randomHolder.value.nextInt(50) + 300).toLong())
            }
        }
    }

    suspend fun scanEachItem(itemBeanList: List<VirusItemInfo>) {
        coroutineScope {
            val totalCount = itemBeanList.size
            var currentCount = 0
            val findRiskBeanList = ArrayList<VirusItemInfo>()
            for (scanItemBean in itemBeanList) {
                currentCount += 1
                scanItemResult(scanItemBean)
                // The kept list grows across calls, so an item scanned twice is added twice.
                scanItemsHolder.value.add(scanItemBean)
            }
            val context = ContextHolder.getContext()
            try {
                val result = JSONObject()
                val riskArray = JSONArray()
                for (i in 0 until findRiskBeanList.size) {
                    riskArray.put(i, null)
                }
                result.put("risk", riskArray.toString())
                context.getSharedPreferences("anti_virus", Context.MODE_PRIVATE)
                    .edit().putString("key_anti_virus_result", result.toString())
                    .apply()
            } catch (e: Exception) {
            }

            // This sits outside the try, so the check time is stored even when building the result
            // throws.
            ContextHolder.getContext().getSharedPreferences("anti_virus", Context.MODE_PRIVATE).edit()
                .putLong("last_check_time", System.currentTimeMillis())
                .apply()
        }
    }

    // Simulated per-item scan delay, then the item is marked as done.
    private suspend fun scanItemResult(scanItemInfo: VirusItemInfo) {
        // Pause of 150 to 199 ms before the item is marked complete.
        delay((randomHolder.value.nextInt(50) + 150).toLong())
        scanItemInfo.isComplete = true
    }
}
