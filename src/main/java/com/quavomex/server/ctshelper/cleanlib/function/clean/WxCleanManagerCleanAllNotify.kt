/*
 * Delivers a true result to the callback on the main dispatcher, after the caller's work has
 * finished.
 */
package com.quavomex.server.ctshelper.cleanlib.function.clean

import app.clean.storage.ResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WxCleanManagerCleanAllNotify(
    private val callback: ResultCallback<Boolean>
) {
    suspend operator fun invoke() = withContext(Dispatchers.Main) {
        callback.onResult(true)
    }
}
