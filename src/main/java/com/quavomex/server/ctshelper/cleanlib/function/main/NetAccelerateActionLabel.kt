package com.quavomex.server.ctshelper.cleanlib.function.main

internal object NetAccelerateActionLabel : (Boolean) -> String {
    override fun invoke(enable: Boolean): String {
        return if (enable) {
            "立即加速"
        } else {
            ""
        }
    }
}
