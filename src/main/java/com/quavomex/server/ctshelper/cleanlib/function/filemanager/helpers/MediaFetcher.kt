package com.quavomex.server.ctshelper.cleanlib.function.filemanager.helpers

import android.content.Context
import android.provider.MediaStore
import com.quavomex.server.ctshelper.cleanlib.function.filemanager.models.Medium
import lib.tools.extension.common.isAudio
import lib.tools.extension.common.isDocument
import lib.tools.extension.common.isImage
import lib.tools.extension.common.isVideo
import java.io.File

/**
 * Reads folders on storage for the file manager's index.
 */
class MediaFetcher(val context: Context) {

    /**
     * The files directly inside one folder, as index rows. A folder holding ".nomedia" gives
     * nothing when excludeControlDir; hidden files are left out unless includeHidden, and always
     * when excludeHiddenFile; APK files when excludeApkFile. A path already in
     * duplicateCheckCache is skipped, and each one taken is added to it. newFolderItems gets the
     * folder's modified time and newDirCount its file count.
     */
    fun fetchMedia(
        path: String,
        includeHidden: Boolean,
        excludeControlDir: Boolean,
        excludeApkFile: Boolean,
        excludeHiddenFile: Boolean,
        allowCache: Boolean,
        duplicateCheckCache: ArrayList<String>,
        originalNewMedia: Boolean,
        newFolderItems: HashMap<String, Long>,
        newDirCount: HashMap<String, Long>
    ): ArrayList<Medium> {
        val media = ArrayList<Medium>()
        val folder = File(path)
        val files = folder.listFiles() ?: return media
        if (excludeControlDir && files.any { it.name == ".nomedia" }) {
            return media
        }
        for (file in files) {
            if (!file.isFile || file.name == ".nomedia") continue
            val hidden = file.name.startsWith(".")
            if (hidden && (!includeHidden || excludeHiddenFile)) continue
            if (excludeApkFile && file.name.endsWith(".apk", true)) continue
            if (duplicateCheckCache.contains(file.absolutePath)) continue
            duplicateCheckCache.add(file.absolutePath)
            val filePath = file.absolutePath
            val type = if (isImage(filePath)) 1 else if (isVideo(filePath)) 2 else if (isAudio(filePath)) 8
            else if (isDocument(filePath)) 16 else 32
            media.add(
                Medium(null, file.name, filePath, path, file.lastModified(), file.lastModified(), file.length(),
                    type, 0, false, 0L, "")
            )
        }
        newFolderItems[path] = folder.lastModified()
        newDirCount[path] = media.size.toLong()
        return media
    }

    /** Every folder the media store knows a file in. */
    fun getFolderPaths(): ArrayList<String> {
        val folders = LinkedHashSet<String>()
        try {
            context.contentResolver.query(
                MediaStore.Files.getContentUri("external"), arrayOf(MediaStore.Files.FileColumns.DATA), null, null, null
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val path = cursor.getString(0) ?: continue
                    val parent = File(path).parent ?: continue
                    folders.add(parent)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ArrayList(folders)
    }
}
