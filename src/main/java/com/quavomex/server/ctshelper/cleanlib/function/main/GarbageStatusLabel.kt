package com.quavomex.server.ctshelper.cleanlib.function.main

internal object GarbageStatusLabel : (Boolean) -> String {
    override fun invoke(enable: Boolean): String {
        return if (enable) {
            "垃圾待清理"
        } else {
            "很干净了"
        }
    }
}
