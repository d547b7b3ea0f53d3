package com.quavomex.server.ctshelper.cleanlib.function.clean.garbage

/**
 * The description shown under a garbage entry.
 */
enum class DescPType {
    RECOMMENDED_CLEAN_UP,
    INSTALLED,
    NOT_INSTALLED,
    DAMAGED_INSTALLATION_PACKAGE
}
