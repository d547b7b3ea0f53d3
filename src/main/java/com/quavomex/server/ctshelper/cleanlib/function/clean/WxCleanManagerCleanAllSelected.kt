/*
 * Deletes the checked items of every file type in the registry while holding its lock, and reports
 * each path and the falling byte total to the listener. Types left with no items are removed, and
 * the clean time is saved only when no type remains. The callback is notified after the lock is
 * released.
 */
package com.quavomex.server.ctshelper.cleanlib.function.clean

import android.util.Log
import app.runtime.ContextHolder
import app.model.clean.GarbageRegistry
import app.core.common.base.runtime.model.clean.scan.ScanListener
import app.core.common.base.runtime.model.clean.scan.WxFileDeleter
import app.clean.storage.ResultCallback
import app.clean.storage.SpUtils

class WxCleanManagerCleanAllSelected(
    private val registry: GarbageRegistry,
    private val listener: ScanListener?,
    private val callback: ResultCallback<Boolean>
) {
    suspend operator fun invoke() {
        synchronized(registry.lock) {
            val iterator = registry.typedItems.entries.iterator()
            while (iterator.hasNext()) {
                val (fileType, itemList) = iterator.next()
                // Copying the checked items into a separate list lets the loop remove them from
                // itemList without disturbing its own iteration.
                val checkedItems = itemList.filter { it.isChecked }

                for (item in checkedItems) {
                    listener?.onFile(item.file.path)
                    Log.i("WeChatClean", "delete file ${item.file.path}")
                    WxFileDeleter.delete(ContextHolder.getContext(), item.file, item.fileType)
                    registry.totalBytes -= item.fileSize
                    listener?.onProgress(item.fileType, registry.totalBytes)
                    Log.i("WeChatClean", "total size ${registry.totalBytes}")
                    itemList.remove(item)
                }

                if (itemList.isEmpty()) {
                    // Removing through the iterator keeps the entry iteration valid.
                    iterator.remove()
                }
            }

            if (registry.typedItems.isEmpty()) {
                SpUtils.putLong("wx_last_clean_time", System.currentTimeMillis())
            }
        }
        WxCleanManagerCleanAllNotify(callback).invoke()
    }
}
