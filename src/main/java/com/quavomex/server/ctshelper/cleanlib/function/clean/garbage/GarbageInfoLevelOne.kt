package com.quavomex.server.ctshelper.cleanlib.function.clean.garbage

/**
 * One junk entry: an app's ad or cache folders, an uninstalled app's leftovers, an APK file,
 * system junk or memory. Saved as JSON in the "garbage_clean_config" preferences.
 */
data class GarbageInfoLevelOne(
    var garbageType: GarbageType? = null,
    var appGarbageName: AppGarbageNameType? = null,
    var descp: DescPType? = null,
    var extName: String? = null,
    var appPackageName: String? = null,
    var garbageCatalog: String? = null,
    var totalSize: Long = 0L,
    var subGarbages: MutableList<GarbageInfoLevelTwo> = ArrayList(),
    var garbageName: String? = null
)
