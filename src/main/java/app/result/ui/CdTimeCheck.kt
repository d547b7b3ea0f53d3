/*
 * Returns true while at most an hour (3600 * 1000 = 3,600,000 ms) has passed since the stored
 * DEEP_ACC_CLEAN_TIME; when nothing is stored, the default of 0 gives false.
 */
package app.result.ui

import app.clean.storage.SpUtils

object CdTimeCheck : () -> Boolean {
    override fun invoke(): Boolean {
        val lastCleanTime =
            System.currentTimeMillis() - SpUtils.getLong("DEEP_ACC_CLEAN_TIME", 0L)
        val needShow = lastCleanTime <= 3600 * 1000L
        return needShow
    }
}
