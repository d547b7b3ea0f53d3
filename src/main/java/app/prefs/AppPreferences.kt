/*
 * Read-only accessors over the "Prefs" shared preferences for date format, folder sort order,
 * storage paths, OTG values and colours. Each getter re-reads the stored value on every access.
 * When nothing is stored, a getter falls back to a resource value, a locale-derived value or a
 * computed storage path.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.storage.StoragePaths
import com.quavomex.server.ctshelper.commontool.R
import java.text.SimpleDateFormat
import java.util.Locale

open class AppPreferences(
    val context: Context
) {
    val prefs: SharedPreferences = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)

    val dateFormat: kotlin.String
        get() {
            // The locale pattern is lowercased with spaces removed; for example "dd/MM/y" becomes
            // "dd/mm/y" and maps to "dd/MM/yyyy", while any pattern not listed falls back to
            // "dd.MM.yyyy".
            val pattern = (android.text.format.DateFormat.getDateFormat(context) as SimpleDateFormat).toLocalizedPattern().lowercase(
                Locale.getDefault()
            ).replace(" ", "")
            val default = when (pattern) {
                "mm/dd/y" -> "MM/dd/yyyy"
                "mm-dd-y" -> "MM-dd-yyyy"
                "dd/mm/y" -> "dd/MM/yyyy"
                "dd-mm-y" -> "dd-MM-yyyy"
                "dmmmmy" -> "d MMMM yyyy"
                "mmmmdy" -> "MMMM d yyyy"
                "y-mm-dd" -> "yyyy-MM-dd"
                else -> "dd.MM.yyyy"
            }
            // A stored "date_format" always wins over the derived default.
            return prefs.getString("date_format", default)!!
        }

    fun getFolderSortOrder(path: kotlin.String): kotlin.Int {
        // The path is lowercased into the key, so "/DCIM" and "/dcim" share one order; without a
        // per-folder value, the global "sort_order" is used, then the resource default.
        return prefs.getInt("sort_folder_${path.lowercase(Locale.getDefault())}", prefs.getInt("sort_order", context.resources.getInteger(R.integer.att_default_sorting)))
    }

    val internalStoragePath: kotlin.String
        get() = prefs.getString("internal_storage_path", if (prefs.contains("internal_storage_path")) "" else StoragePaths.getDefaultInternalPath(context))!!

    val otgPartition: kotlin.String
        get() = prefs.getString("otg_partition_2", "")!!

    val otgRealPath: kotlin.String
        get() = prefs.getString("otg_real_path_2", "")!!

    val otgTreeUri: kotlin.String
        get() = prefs.getString("otg_tree_uri_2", "")!!

    val primaryColor: kotlin.Int
        get() = prefs.getInt("primary_color_2", context.resources.getColor(R.color.att_color_primary))

    val sdCardPath: kotlin.String
        get() = prefs.getString("sd_card_path_2", if (prefs.contains("sd_card_path_2")) "" else StoragePaths.getDefaultSdCardPath(context))!!

    val backgroundColor: kotlin.Int
        get() = prefs.getInt("background_color", context.resources.getColor(R.color.att_default_background_color))

    val textColor: kotlin.Int
        get() = prefs.getInt("text_color", context.resources.getColor(R.color.att_default_text_color))
}
