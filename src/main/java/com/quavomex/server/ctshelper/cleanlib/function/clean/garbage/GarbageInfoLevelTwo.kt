package com.quavomex.server.ctshelper.cleanlib.function.clean.garbage

/**
 * One folder (filecatalog) or one app's cache inside a level-one entry.
 */
data class GarbageInfoLevelTwo(
    var appGarbageName: String? = null,
    var garbageName: String? = null,
    var filesCount: Int = 0,
    var filecatalog: String? = null,
    var packageName: String? = null,
    var garbageSize: Long = 0L,
    var garbageType: GarbageType? = null,
    var isChecked: Boolean = false,
    var descp: DescPType? = null
)
