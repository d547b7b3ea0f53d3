/*
 * Adapts a no-argument action into a (String) -> Unit that ignores its string.
 */
package com.quavomex.server.ctshelper.function.result

class CheckLocationPermissionCallback(private val onSuccess: () -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        onSuccess()
    }
}
