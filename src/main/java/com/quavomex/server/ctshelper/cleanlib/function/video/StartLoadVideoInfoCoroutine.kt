package com.quavomex.server.ctshelper.cleanlib.function.video

import android.util.Log

import clean.video.VideoCleanViewModel
import clean.video.model.VideoScanner

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The directory scan runs on the caller's dispatcher. Only the view model assignment switches to
 * the main thread.
 */
class StartLoadVideoInfoCoroutine(private val type: Int, private val viewModel: VideoCleanViewModel) {
    suspend fun run() {
        Log.d("VideoClean", "start load video files")
        val videoBeanMap = VideoScanner.instance.scanVideoDirs(type)
        Log.d("VideoClean", "load video files finish")
        withContext(Dispatchers.Main) {
            viewModel.videoClean.value = videoBeanMap
        }
    }
}
