package lib.clean.core.base.app.function.filemanager.data

import android.content.Context
import java.util.Locale

/**
 * The file manager's scan settings, kept in the "media_scan_config" preferences: an extra root
 * folder to rescan, folders left out, cover rules ("folder\tcover" entries) and flag bits
 * (0x02 skip hidden files, 0x08 skip APK files), for all folders and per folder.
 */
class ScanConfig(context: Context) {
    private val prefs = context.getSharedPreferences("media_scan_config", Context.MODE_PRIVATE)

    val rootPath: String
        get() = prefs.getString("root_path", "")!!

    val excludedPaths: Set<String>
        get() = prefs.getStringSet("excluded_paths", emptySet())!!

    val scanRules: List<Pair<String, String>>
        get() = prefs.getStringSet("cover_rules", emptySet())!!.mapNotNull {
            val parts = it.split('\t')
            if (parts.size == 2) Pair(parts[0], parts[1]) else null
        }

    val globalFlags: Int
        get() = prefs.getInt("global_flags", 0)

    fun flagsOf(path: String): Int = prefs.getInt("folder_flags_" + path.lowercase(Locale.US), 0)

    fun mediaFlagsOf(path: String): Int = prefs.getInt("folder_media_flags_" + path.lowercase(Locale.US), 0)
}
