package com.quavomex.server.ctshelper.function.networkevaluation.scan

class PerNbScanEngine private constructor() {
    var listener: DeviceCallback? = null

    companion object {
        /**
         * With SYNCHRONIZED, threads racing on first access still get one shared engine.
         */
        val instance: PerNbScanEngine by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PerNbScanEngine()
        }
    }

    var task: NbScanTask? = null
}
