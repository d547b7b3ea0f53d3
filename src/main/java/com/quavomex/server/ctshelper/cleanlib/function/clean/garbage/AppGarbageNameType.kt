package com.quavomex.server.ctshelper.cleanlib.function.clean.garbage

/**
 * How a level-one garbage entry is named in the list.
 */
enum class AppGarbageNameType {
    ADVERTISING_FOR,
    OTHER_ADVERTISING_RUBBISH,
    APP_NAME,
    APK_NAME,
    SYSTEM_GARBAGE,
    SYSTEM_CACHE,
    MEMORY_CACHE
}
