package app.filemanager.items

import android.graphics.drawable.Drawable

/**
 * One APK file on storage, read from its archive: icon, label, version and package, and whether
 * that package is installed.
 */
class ApkFileItem(
    val appIcon: Drawable?,
    @JvmField val path: String,
    val label: String,
    val versionCode: Int,
    val versionName: String?,
    val size: Long,
    val lastModified: Long,
    val packageName: String,
    var isChecked: Boolean,
    var isDamaged: Boolean,
    val isInstalled: Boolean
)
