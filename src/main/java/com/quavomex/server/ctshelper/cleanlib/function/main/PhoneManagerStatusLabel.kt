package com.quavomex.server.ctshelper.cleanlib.function.main

internal object PhoneManagerStatusLabel : (Boolean) -> String {
    override fun invoke(enable: Boolean): String {
        return if (enable) {
            "请立即优化"
        } else {
            "已优化至最佳"
        }
    }
}
