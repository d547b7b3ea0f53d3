package com.quavomex.server.ctshelper.cleanlib.function.filemanager.extensions

import android.content.Context
import com.quavomex.server.ctshelper.cleanlib.function.filemanager.models.Medium
import lib.clean.core.base.app.function.filemanager.data.MediaDatabase
import lib.clean.core.base.app.function.filemanager.model.DirectoryItem

/**
 * Hands the folders stored in the index to callback: all of them, or only those holding videos
 * or only those holding pictures; folders whose name starts with "." only when includeHidden.
 */
fun Context.getCachedDirectories(
    videosOnly: Boolean,
    imagesOnly: Boolean,
    includeHidden: Boolean,
    callback: (ArrayList<DirectoryItem>) -> Unit
) {
    val dirs = MediaDatabase.getDirectoryDao(this).getAll().filter {
        (!videosOnly || (it.mediaTypes and 2) != 0) &&
                (!imagesOnly || (it.mediaTypes and 1) != 0) &&
                (includeHidden || !it.name.startsWith("."))
    }
    callback(ArrayList(dirs))
}

/**
 * Hands the files stored in the index for one folder to callback, optionally only its videos or
 * only its pictures.
 */
fun Context.getCachedMedia(
    path: String,
    videosOnly: Boolean,
    imagesOnly: Boolean,
    callback: (ArrayList<Medium>) -> Unit
) {
    val media = MediaDatabase.getMediaDao(this).getByParentPath(path).filter {
        (!videosOnly || it.type == 2) && (!imagesOnly || it.type == 1)
    }
    callback(ArrayList(media))
}
