package com.quavomex.server.ctshelper.cleanlib.function.clean.garbage

/**
 * The five junk groups, in the order JunkCleanViewModel.loadGarbageGroups returns them.
 */
enum class CleanItemType {
    CACHE,
    AD,
    UNINSTALL_REMAIN,
    APK,
    SYSTEM
}
