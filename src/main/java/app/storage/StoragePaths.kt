package app.storage

import android.content.Context
import android.os.Environment

/** The device's storage roots that [app.prefs.AppPreferences] falls back to when none is stored. */
object StoragePaths {
    fun getDefaultInternalPath(context: Context): String =
        Environment.getExternalStorageDirectory()?.absolutePath?.trimEnd('/') ?: ""

    // The removable volume's root: its app-specific directory cut before "/Android/data".
    fun getDefaultSdCardPath(context: Context): String =
        context.getExternalFilesDirs(null).filterNotNull()
            .firstOrNull { Environment.isExternalStorageRemovable(it) }
            ?.absolutePath?.substringBefore("/Android/data") ?: ""
}
