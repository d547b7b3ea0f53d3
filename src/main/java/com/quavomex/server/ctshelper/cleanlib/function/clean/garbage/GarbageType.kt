package com.quavomex.server.ctshelper.cleanlib.function.clean.garbage

/**
 * Kind of a garbage entry. stringValue is the text stored in the garbageType column of the
 * garbage-path database.
 */
enum class GarbageType(val stringValue: String) {
    TYPE_APK("apk"),
    TYPE_AD("ad"),
    TYPE_CACHE("cache"),
    TYPE_REMAIN_DATA("remain_data"),
    TYPE_OTHER("other"),
    TYPE_MEMORY("memory"),
    TYPE_APP_CACHE_IN_SYSTEM("app_cache_in_system")
}
