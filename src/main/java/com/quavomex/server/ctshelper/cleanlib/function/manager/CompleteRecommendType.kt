package com.quavomex.server.ctshelper.cleanlib.function.manager

/**
 * The functions a completion page can recommend next; UsedCompletePageRecordManager records the
 * ones already used.
 */
enum class CompleteRecommendType {
    GARBAGE_CLEAN,
    ANTI_VIRUS,
    NET_ACCELERATE,
    PHONE_OPTIMIZE,
    ASH_CLEAN
}
