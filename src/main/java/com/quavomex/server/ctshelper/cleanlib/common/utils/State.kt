package com.quavomex.server.ctshelper.cleanlib.common.utils

/**
 * Whether the app has a started activity (FOREGROUND) or none (BACKGROUND); UNKNOWN before the
 * first change.
 */
enum class State {
    UNKNOWN,
    FOREGROUND,
    BACKGROUND
}
