package com.quavomex.server.ctshelper.cleanlib.function.main

internal object NetDelayStatusLabel : (Boolean) -> String {
    override fun invoke(enable: Boolean): String {
        return if (enable) {
            "网络延迟"
        } else {
            "网络已是最佳"
        }
    }
}
