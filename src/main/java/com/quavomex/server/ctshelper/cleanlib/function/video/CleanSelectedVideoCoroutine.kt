package com.quavomex.server.ctshelper.cleanlib.function.video

import android.util.ArrayMap

import clean.video.VideoCleanViewModel
import clean.video.model.MobileShortVideoInfo
import clean.video.model.ScanCallback
import clean.video.model.VideoScanner

import app.clean.storage.FileUtils
import app.clean.storage.ResultCallback
import app.runtime.ContextHolder
import app.clean.storage.SpUtils.putLong
import app.shared.util.ext.rebuildVideoBean

import java.io.File
import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes the checked videos of one scanner category and updates the cached bean. The deleted
 * count goes to callback on the main thread.
 */
class CleanSelectedVideoCoroutine(
    private val type: Int,
    private val deleteSizeListener: ScanCallback?,
    private val viewModel: VideoCleanViewModel,
    private val callback: ResultCallback<Int>,
) {

    suspend fun run() {
        val videoScanner = VideoScanner.instance
        val fileUtils = FileUtils.instance

        var deleteCount = 0
        val videoBean = videoScanner.videoBeans.get(type)
        if (videoBean != null) {
            // The loop walks a copy of the map, so groups can be replaced or removed while
            // iterating.
            val itemEntries = ArrayMap(videoBean.videoInfoMap).entries
            for ((key, value) in itemEntries) {

                if (value == null || value.size <= 0) continue
                // The survivor list starts as a full copy. Checked items are removed from it while
                // the original list is walked.
                val tempItems = ArrayList<MobileShortVideoInfo>(value)
                for (info in value) {
                    if (info.hasChecked) {
                        val file = File(info.url)
                        fileUtils.deleteFile(ContextHolder.accessor.context, file)
                        tempItems.remove(info)

                        deleteSizeListener?.onScanProgress(info.size)
                        deleteCount++
                    }
                }
                // A group left with no videos is removed rather than kept empty.
                if (tempItems.size > 0) {
                    videoBean.videoInfoMap.put(key, tempItems)
                } else {
                    videoBean.videoInfoMap.remove(key)
                }
                videoBean.videoNum = videoBean.videoNum - deleteCount

            }
            // Once every group is gone, the clean time is saved under a key chosen by type: 17 and
            // 18 have their own keys.
            if (videoBean.videoInfoMap.size == 0) {
                videoScanner.videoEntries.clear()
                when (type) {
                    17 -> putLong("dy_last_clean_video_time", System.currentTimeMillis())
                    18 -> putLong("ks_last_clean_video_time", System.currentTimeMillis())
                    else -> putLong("last_clean_video_time", System.currentTimeMillis())
                }
            }
        }
        // When videos remain, videoEntries is cleared and the bean is rebuilt from the remaining
        // groups.
        if (videoScanner.videoBeans.get(type) != null) {
            if (!videoScanner.videoBeans.get(type)!!.videoInfoMap.isEmpty()) {
                videoScanner.videoEntries.clear()
                videoScanner.videoBeans
                    .put(
                        type,
                        rebuildVideoBean(
                            videoScanner.videoBeans.get(type)!!.videoInfoMap,
                            videoScanner.videoEntries
                        )
                )
            }
        }
        // Both the rescan result and the callback are delivered on the main thread.
        withContext(Dispatchers.Main) {
            viewModel.videoClean.value = VideoScanner.instance.scanVideoDirs(type)
            callback.onResult(deleteCount)
        }
    }
}
