package app.storage

import android.content.Context
import android.os.Environment
import lib.clean.core.base.common.storage.StorageUtils

/** The device's storage roots that [app.prefs.AppPreferences] falls back to when none is stored. */
object StoragePaths {
    fun getDefaultInternalPath(context: Context): String = StorageUtils.getExternalRoot(context).trimEnd('/')

    // The removable volume's root: its app-specific directory cut before "/Android/data".
    fun getDefaultSdCardPath(context: Context): String =
        context.getExternalFilesDirs(null).filterNotNull()
            .firstOrNull { Environment.isExternalStorageRemovable(it) }
            ?.absolutePath?.substringBefore("/Android/data") ?: ""
}
