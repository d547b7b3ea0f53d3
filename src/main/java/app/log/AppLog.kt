package app.log

import app.util3.Logger

/**
 * The app's debug log: written only in test builds (see [Logger.isTestBuild]).
 */
object AppLog {
    private const val TAG = "AppLog"

    @JvmStatic
    fun log(message: String?) {
        Logger.INSTANCE.debug(TAG, message.toString())
    }

    @JvmStatic
    fun debug(message: String?) {
        Logger.INSTANCE.debug(TAG, message.toString())
    }
}
