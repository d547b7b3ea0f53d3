/*
 * Loads junk-scan results for the view model, and scans again only when the last scan is older
 * than three minutes. Under the manager's monitor and its scan lock, it clears old results and
 * runs four scans in parallel on the manager's scan scope. It blocks until all four have counted
 * down a latch, then totals the sizes, saves them and stamps the scan time. Afterwards it builds
 * the garbage groups and hands over to the update step on the main dispatcher.
 */
package com.quavomex.server.ctshelper.cleanlib.function.clean

import app.runtime.ContextHolder
import app.model.clean.JunkCleanViewModel
import com.quavomex.server.ctshelper.cleanlib.function.clean.garbage.GarbageCleanManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class CleanViewModelLoadExpandData(
    private val viewModel: JunkCleanViewModel
) {
    suspend operator fun invoke() {
        val garbageManager = GarbageCleanManager.instance
        synchronized(garbageManager) {
            try {
                // If another holder has the scan lock, this call waits for it and then skips
                // scanning, reusing whatever that scan stored. The finally below releases the lock
                // in both paths.
                if (!garbageManager.mScanLock.tryLock()) {
                    // 其他扫描进行中，等待其结束
                    garbageManager.mScanLock.lock()
                } else {
                    val useCache = garbageManager.getConfigPreferences()?.let { prefs ->
                        val lastScanTime = prefs.getLong("last_scan_time", 0L)
                        val currentTime = System.currentTimeMillis()
                        val cacheValidityDuration = TimeUnit.MINUTES.toMillis(3)

                        // A missing time reads as 0, so the difference is large and a scan runs. A
                        // scan 100000 ms ago is within the 180000 ms window, so the cached results
                        // are kept.
                        val isCacheValid = currentTime - lastScanTime < cacheValidityDuration
                        isCacheValid
                    } ?: false


                    if (!useCache) {
                        // 执行新的扫描
                        garbageManager.clearScanResults()
                        // 使用CountDownLatch来确保所有扫描任务完成
                        val countDownLatch = CountDownLatch(4)

                        // The latch count of 4 matches the four launches below. Each launch counts
                        // down in finally, so a failing scan still releases the wait.
                        garbageManager.scanJob = GlobalScope.launch(garbageManager.scanScope) {
                            val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                            }
                            launch(exceptionHandler) {
                                try {
                                    garbageManager.scanMultiPackageGarbage(ContextHolder.getContext())
                                } finally {
                                    countDownLatch.countDown()
                                }
                            }

                            launch(exceptionHandler) {
                                try {
                                    garbageManager.scanLogFiles()
                                } finally {
                                    countDownLatch.countDown()
                                }
                            }
                            launch(exceptionHandler) {
                                try {
                                    garbageManager.scanApkFiles()
                                } finally {
                                    countDownLatch.countDown()
                                }
                            }

                            launch(exceptionHandler) {
                                try {
                                    garbageManager.scanQQFiles()
                                } finally {
                                    countDownLatch.countDown()
                                }
                            }
                        }
                        // 等待扫描完成
                        countDownLatch.await() // 等待所有扫描任务完成
                        // Runs only after the latch reaches zero, so the totals include all four
                        // scans.
                        garbageManager.computeTotalSize()
                        garbageManager.saveToPreferences()
                        garbageManager.getConfigPreferences()?.edit()?.putLong("last_scan_time", System.currentTimeMillis())?.apply()
                    }
                }
            } catch (e: Exception) {
            } finally {
                garbageManager.mScanLock.unlock()
            }
        }

        // Its return value is not used here; the update step calls it again and posts that result.
        viewModel.loadGarbageGroups()
        withContext(Dispatchers.Main) {
            CleanViewModelLoadExpandDataUpdate(viewModel).invoke()
        }
    }
}
