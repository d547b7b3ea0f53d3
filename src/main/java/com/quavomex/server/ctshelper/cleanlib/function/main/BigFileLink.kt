/*
 * Exposes the shared FileDataProvider's large files as a no-argument function that returns
 * LiveData. Each call logs, passes loadBigDataFile to AppExecutor.run, and hands back the bigFiles
 * LiveData.
 */
package com.quavomex.server.ctshelper.cleanlib.function.main

import androidx.lifecycle.LiveData
import app.log.AppLog
import lib.clean.core.base.common.thread.AppExecutor
import com.quavomex.server.ctshelper.cleanlib.function.filemanager.control.FileDataProvider
import com.quavomex.server.ctshelper.cleanlib.function.filemanager.models.Medium

object BigFileLink : () -> LiveData<List<Medium>> {
    override fun invoke(): LiveData<List<Medium>> {
        val fileDataProvider = FileDataProvider.instance
        AppLog.log("loadBigDataFile")
        AppExecutor.run { fileDataProvider.loadBigDataFile() }
        // Callers get LiveData rather than a list, so they observe it instead of reading a value.
        return fileDataProvider.bigFiles
    }
}
