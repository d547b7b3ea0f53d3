/*
 * Publishes the loaded garbage groups and the manager's total size to the view model. When the
 * group and folder counts match, it also refreshes each folder entry from the group at the same
 * index.
 */
package com.quavomex.server.ctshelper.cleanlib.function.clean

import app.runtime.ContextHolder
import app.model.clean.JunkCleanViewModel
import com.quavomex.server.ctshelper.cleanlib.R
import com.quavomex.server.ctshelper.cleanlib.function.clean.garbage.GarbageCleanManager

class CleanViewModelLoadExpandDataUpdate(
    private val viewModel: JunkCleanViewModel
) {
    suspend operator fun invoke() {
        val garbageGroups = viewModel.loadGarbageGroups()
        val garbageManager = GarbageCleanManager.instance

        val totalGarbageSize = garbageManager.totalGarbageSize
        viewModel.totalSizeLiveData.postValue(totalGarbageSize)

        viewModel.groupsLiveData.postValue(garbageGroups)

        val folders = viewModel.filesLiveData.value
        ContextHolder.getContext().resources

        // 分组数量与文件夹数量一致时才更新
        if (folders != null && garbageGroups.size == folders.size) {
            garbageGroups.forEachIndexed { index, fileList ->
                val folder = folders[index]
                folder.iconState = R.drawable.att_ic_checked
                var totalSize = 0L

                for (file in fileList) {
                    totalSize += (file.garbageInfo?.totalSize ?: 0L)
                }

                // An empty group marks its folder with state 2 and size 0; any other group gives
                // state 1. A group whose files sum to 300 bytes, counting a missing garbageInfo as
                // 0, gets size 300 and is checked.
                folder.state = if (fileList.isEmpty()) 2 else 1
                folder.size = totalSize
                folder.isChecked = totalSize > 0
            }
        }

        viewModel.filesLiveData.postValue(folders)
        viewModel.scannedSizeLiveData.postValue(garbageManager.totalGarbageSize)
    }
}
