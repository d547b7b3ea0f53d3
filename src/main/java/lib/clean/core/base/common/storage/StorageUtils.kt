package lib.clean.core.base.common.storage

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import androidx.core.content.ContextCompat

object StorageUtils {
    /** Path of the primary external storage, e.g. "/storage/emulated/0". */
    @JvmStatic
    fun getExternalRoot(context: Context): String = Environment.getExternalStorageDirectory().absolutePath

    @JvmStatic
    fun getNameFromPath(path: String): String = path.trimEnd('/').substringAfterLast('/')

    /** permission 1: read external storage, 2: write external storage. */
    @JvmStatic
    fun hasPermission(context: Context?, permission: Int): Boolean {
        val name = when (permission) {
            1 -> Manifest.permission.READ_EXTERNAL_STORAGE
            2 -> Manifest.permission.WRITE_EXTERNAL_STORAGE
            else -> return false
        }
        return context != null && ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED
    }
}
