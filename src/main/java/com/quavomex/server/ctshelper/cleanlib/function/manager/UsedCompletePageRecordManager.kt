/*
 * Keeps one lazily created shared instance whose list of CompleteRecommendType entries is also
 * created on first access.
 */
package com.quavomex.server.ctshelper.cleanlib.function.manager

class UsedCompletePageRecordManager {
    companion object {
        val mUsedCompletePageManager: UsedCompletePageRecordManager by lazy { UsedCompletePageRecordManager() }
    }

    val  mUsedCompleteFunction :MutableList<CompleteRecommendType> by lazy { mutableListOf<CompleteRecommendType>() }
}
