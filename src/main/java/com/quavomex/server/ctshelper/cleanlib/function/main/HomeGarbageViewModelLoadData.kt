/*
 * Fills a StatsViewModel's LiveData fields from a suspend function that switches to the main
 * dispatcher. durationMillis gets GarbageCleanManager's total garbage size, or a random share of
 * MemTotal when that size is zero. progress and maxProgress always get random values.
 */
package com.quavomex.server.ctshelper.cleanlib.function.main

import app.cache.StatsViewModel
import app.clean.storage.MemInfoReader
import com.quavomex.server.ctshelper.cleanlib.function.clean.garbage.GarbageCleanManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.random.Random

suspend fun StatsViewModel.loadData() {
    val garbageCleanManager = GarbageCleanManager.instance
    withContext(Dispatchers.Main) {
        val totalSize = garbageCleanManager.totalGarbageSize
        if (totalSize != 0L) {
            durationMillis.postValue(totalSize)
        } else {
            // No scanned size yet: estimate it as 40-79% of total memory
            val percent = Random.nextInt(40).plus(40)
            val maxMemSize = MemInfoReader.readMemInfoValue("MemTotal")
            // Multiplying before dividing keeps precision: percent 50 and MemTotal 4000000 give
            // 50*4000000*1024/100 = 2048000000.
            val usedMemSize = (percent * maxMemSize) * 1024 / 100
            durationMillis.postValue(usedMemSize)
        }

        // Bounds are exclusive upper limits, so progress lands in 8..14 and maxProgress in 40..59.
        val realProgress = Random.nextInt(7) + 8
        val realRem = Random.nextInt(20) + 40

        progress.postValue(realProgress)
        maxProgress.postValue(realRem)
    }
}
