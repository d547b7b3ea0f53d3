/*
 * Exposes the shared FileDataProvider's photos as a no-argument function that returns LiveData.
 * Each call logs, passes loadPhotoFile to AppExecutor.run, and hands back the photos LiveData.
 */
package com.quavomex.server.ctshelper.cleanlib.function.main

import androidx.lifecycle.LiveData
import app.log.AppLog
import lib.clean.core.base.common.thread.AppExecutor
import com.quavomex.server.ctshelper.cleanlib.function.filemanager.control.FileDataProvider
import com.quavomex.server.ctshelper.cleanlib.function.filemanager.models.Medium

object PicFileLink : () -> LiveData<List<Medium>> {
    override fun invoke(): LiveData<List<Medium>> {
        val fileDataProvider = FileDataProvider.instance
        AppLog.log("loadPhotoFile")
        AppExecutor.run { fileDataProvider.loadPhotoFile() }
        // Callers get LiveData rather than a list, so they observe it instead of reading a value.
        return fileDataProvider.photos
    }
}
