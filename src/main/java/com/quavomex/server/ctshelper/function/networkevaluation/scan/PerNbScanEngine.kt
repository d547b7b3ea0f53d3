/*
 * Keeps one synchronized, lazily created engine that holds the device callback and the current
 * NbScanTask for other code to share.
 */
package com.quavomex.server.ctshelper.function.networkevaluation.scan

import arp.neighbor.DeviceCallback

class PerNbScanEngine private constructor() {
    @JvmField
    var scanListener: DeviceCallback? = null

    companion object {
        @JvmStatic
        val instance: PerNbScanEngine by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PerNbScanEngine()
        }
    }

    @JvmField
    var scanTask: NbScanTask? = null
}
