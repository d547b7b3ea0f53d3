package com.quavomex.server.ctshelper.cleanlib.function.filemanager.control

/** Rescans the folders when the media store changed since the last pass (FileDataProvider.setupLatestMediaId). */
class SetupLatestMediaIdTask(private val provider: FileDataProvider) : Runnable {
    override fun run() {
        provider.setupLatestMediaId()
    }
}
