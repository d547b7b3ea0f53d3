/*
 * Callback that, when invoked, logs a debug message and sets the activity view model's isRunning
 * flag to true.
 */
package com.quavomex.server.ctshelper.function.velocity

import app.log.AppLog

class VelocityAnimEndAction(private val activity: PerVelocityActivity) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.viewModel
        AppLog.debug("动画结束，设置标记位")
        viewModel.isRunning.set(true)
    }
}
