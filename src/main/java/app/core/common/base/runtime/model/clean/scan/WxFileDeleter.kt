package app.core.common.base.runtime.model.clean.scan

import android.content.Context
import android.provider.MediaStore
import java.io.File

/**
 * Deletes one WeChat file; pictures and videos also leave the media store, so galleries stop
 * showing them.
 */
object WxFileDeleter {
    @JvmStatic
    fun delete(context: Context, file: File, fileType: Int): Boolean {
        val deleted = file.delete()
        if (fileType == WxFileScanner.TYPE_IMAGE || fileType == WxFileScanner.TYPE_VIDEO) {
            try {
                context.contentResolver.delete(MediaStore.Files.getContentUri("external"), "_data=?", arrayOf(file.absolutePath))
            } catch (e: Exception) {
            }
        }
        return deleted
    }
}
