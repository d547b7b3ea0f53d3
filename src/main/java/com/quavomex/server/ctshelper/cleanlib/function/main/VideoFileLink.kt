package com.quavomex.server.ctshelper.cleanlib.function.main

import androidx.lifecycle.LiveData
import app.prefs.TaskRunner
import com.quavomex.server.ctshelper.cleanlib.function.filemanager.control.FileDataProvider
import com.quavomex.server.ctshelper.cleanlib.function.filemanager.models.Medium

object VideoFileLink : () -> LiveData<MutableList<Medium>> {
    override fun invoke(): LiveData<MutableList<Medium>> {
        val fileDataProvider = FileDataProvider.instance
        // The load goes through TaskRunner and the LiveData is returned without waiting, so
        // callers must observe it for results.
        TaskRunner.execute { fileDataProvider.loadVideoFile() }
        return fileDataProvider.videos
    }
}
