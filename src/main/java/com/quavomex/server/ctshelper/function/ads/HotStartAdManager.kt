/*
 * Process-wide singleton, created lazily under a lock, holding the last time the app went to
 * background.
 */
package com.quavomex.server.ctshelper.function.ads

class HotStartAdManager private constructor() {
    var lastBackgroundTime = 0L

    companion object {
        val instance: HotStartAdManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HotStartAdManager()
        }
    }
}
