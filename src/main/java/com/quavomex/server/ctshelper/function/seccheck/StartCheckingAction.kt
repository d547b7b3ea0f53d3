/*
 * Zero-argument callback that starts the security check on the given activity.
 */
package com.quavomex.server.ctshelper.function.seccheck

class StartCheckingAction(private val activity: PerSecCheckActivity) : () -> Unit {
    override fun invoke() {
        activity.startChecking()
    }
}
