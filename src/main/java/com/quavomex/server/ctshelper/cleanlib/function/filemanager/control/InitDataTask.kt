package com.quavomex.server.ctshelper.cleanlib.function.filemanager.control

/** Indexes the Android folder of external storage (FileDataProvider.initData). */
class InitDataTask(private val provider: FileDataProvider) : Runnable {
    override fun run() {
        provider.initData()
    }
}
