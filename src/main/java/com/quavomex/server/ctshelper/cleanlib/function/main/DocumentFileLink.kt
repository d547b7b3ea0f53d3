package com.quavomex.server.ctshelper.cleanlib.function.main

import androidx.lifecycle.LiveData
import app.log.AppLog2
import app.prefs.TaskRunner
import com.quavomex.server.ctshelper.cleanlib.function.filemanager.control.FileDataProvider
import com.quavomex.server.ctshelper.cleanlib.function.filemanager.models.Medium

object DocumentFileLink : () -> LiveData<MutableList<Medium>> {
    override fun invoke(): LiveData<MutableList<Medium>> {
        val fileDataProvider = FileDataProvider.instance
        AppLog2.log("loadDocumentFile")
        // The load goes through TaskRunner and the shared documents LiveData is returned at once;
        // results arrive only through observing it.
        TaskRunner.execute { fileDataProvider.loadDocumentFile() }
        return fileDataProvider.documents
    }
}
