/*
 * Exposes the shared FileDataProvider's videos as a no-argument function that returns LiveData.
 * Each call passes loadVideoFile to AppExecutor.run without logging, then hands back the videos
 * LiveData.
 */
package com.quavomex.server.ctshelper.cleanlib.function.main

import androidx.lifecycle.LiveData
import lib.clean.core.base.common.thread.AppExecutor
import com.quavomex.server.ctshelper.cleanlib.function.filemanager.control.FileDataProvider
import com.quavomex.server.ctshelper.cleanlib.function.filemanager.models.Medium

object VideoFileLink : () -> LiveData<List<Medium>> {
    override fun invoke(): LiveData<List<Medium>> {
        val fileDataProvider = FileDataProvider.instance
        AppExecutor.run { fileDataProvider.loadVideoFile() }
        // Callers get LiveData rather than a list, so they observe it.
        return fileDataProvider.videos
    }
}
