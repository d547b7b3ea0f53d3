/*
 * Carries out the clean step for the junk view model. It first posts the scanned total as the
 * cleaned value, then records the clean time and a per-day clean count in the config preferences,
 * then deletes every checked file in the loaded groups. After each checked file it posts the
 * running total minus that file's size, and at the end it sets flagLiveData to true.
 */
package com.quavomex.server.ctshelper.cleanlib.function.clean

import android.os.SystemClock
import android.util.Log
import android.text.format.DateUtils
import app.runtime.ContextHolder
import app.model.clean.JunkCleanViewModel
import app.shared.helper.util.deleteGarbage
import com.quavomex.server.ctshelper.cleanlib.function.clean.garbage.GarbageCleanManager

class CleanViewModelCleanAllSelected(
    private val viewModel: JunkCleanViewModel
) {
    suspend operator fun invoke() {
        // 立即更新UI状态
        val scannedSize = viewModel.scannedSizeLiveData.value
        viewModel.cleanedSizeLiveData.postValue(scannedSize)

        val prefs = GarbageCleanManager.instance.getConfigPreferences()
        prefs?.let {
            val editor = it.edit()
            // With no stored time, the default 0 is not today, so the count below starts again at
            // 1. A clean earlier today with a stored count of 2 writes 3.
            val lastCleanTime = it.getLong("last_clean_time", 0)
            val currentTime = System.currentTimeMillis()

            // 更新最后清理时间
            editor.putLong("last_clean_time", currentTime)

            // 更新今日清理次数
            val todayCleanCount = if (DateUtils.isToday(lastCleanTime)) {
                // 如果是今天，增加计数
                it.getInt("today_clean_count", 0) + 1
            } else {
                // 如果是新的一天，重置计数
                1
            }
            editor.putInt("today_clean_count", todayCleanCount)

            editor.apply()
        }

        // Without loaded groups the method returns here, so nothing is deleted and flagLiveData is
        // not posted.
        val foldersToClean = viewModel.groupsLiveData.value ?: return

        var processedCount = 0
        // Counts down from the scanned total: with 1000 scanned and checked files of 300 and 200
        // bytes, the posted values go 700, then 500.
        var cleanedSize = scannedSize ?: 0L

        try {
            for (files in foldersToClean) {
                for (file in files) {
                    if (file.isChecked) {
                        // 删除文件
                        try {
                            // A failed delete is only logged; the size is still subtracted below
                            // and the loop goes on.
                            deleteGarbage(ContextHolder.getContext(), file.garbageInfo)
                        } catch (e: Exception) {
                            Log.w("CleanAllSelected", "delete failed", e)
                        }

                        // 前两个文件处理后各暂停一段时间
                        if (processedCount == 0 || processedCount == 1) {
                            SystemClock.sleep(500)
                        }
                        processedCount++

                        // 更新进度
                        // A file without garbageInfo counts as 0 bytes, so the cleaned size stays
                        // the same.
                        val fileSize = file.garbageInfo?.totalSize ?: 0L
                        cleanedSize -= fileSize
                        viewModel.cleanedSizeLiveData.postValue(cleanedSize)
                    }
                }
            }
        } catch (e: Exception) {
        }

        // 清理完成，更新状态
        viewModel.flagLiveData.postValue(true)
    }
}
