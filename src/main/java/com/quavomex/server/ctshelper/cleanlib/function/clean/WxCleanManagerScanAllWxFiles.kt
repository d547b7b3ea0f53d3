/*
 * Rebuilds the registry from a fresh scan under its lock. Totals and items are reset, each source
 * list of the scanner is scanned with progress forwarded under its type, and the results are
 * grouped by type. The total is then the sum of four types, the registry is marked scanned, and
 * the callback is told true, still inside the lock and on the calling thread.
 */
package com.quavomex.server.ctshelper.cleanlib.function.clean

import app.runtime.ContextHolder
import app.model.clean.GarbageRegistry
import app.model.clean.ProgressForwarder
import app.model.clean.WxFileInfo
import app.core.common.base.runtime.model.clean.scan.ScanListener
import app.core.common.base.runtime.model.clean.scan.WxFileScanner
import app.clean.storage.ResultCallback

class WxCleanManagerScanAllWxFiles(
    private val registry: GarbageRegistry,
    private val listener: ScanListener?,
    private val callback: ResultCallback<Boolean>
) {
    suspend operator fun invoke() {
        synchronized(registry.lock) {
            registry.totalBytes = 0L
            registry.isScanned = false
            registry.typedItems.clear()
            val scanner = WxFileScanner()
            val sources = scanner.sources
            for (fileType in sources.keys) {
                val sourceList = sources[fileType] ?: continue
                val wxFiles = ArrayList<WxFileInfo>()
                scanner.scan(ContextHolder.getContext(), sourceList, wxFiles, ProgressForwarder(fileType, listener))
                
                for (file in wxFiles) {
                    // Items are keyed by each file's own fileType, not by the source key, so one
                    // source can fill more than one type.
                    registry.typedItems.getOrPut(file.fileType) { ArrayList() }.add(file)
                }
            }
            
            val currentTime = System.currentTimeMillis()
            registry.totalBytes = registry.getTotalSize(WxFileScanner.TYPE_IMAGE) + 
                                  registry.getTotalSize(WxFileScanner.TYPE_FILE) + 
                                  registry.getTotalSize(WxFileScanner.TYPE_VOICE) + 
                                  registry.getTotalSize(WxFileScanner.TYPE_VIDEO)
            registry.isScanned = true
            
            callback.onResult(true)
        }
    }
}
