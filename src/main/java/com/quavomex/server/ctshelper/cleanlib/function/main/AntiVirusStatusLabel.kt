package com.quavomex.server.ctshelper.cleanlib.function.main

internal object AntiVirusStatusLabel : (Boolean) -> String {
    override fun invoke(enable: Boolean): String {
        return if (enable) {
            "安全威胁"
        } else {
            "很安全了"
        }
    }
}
