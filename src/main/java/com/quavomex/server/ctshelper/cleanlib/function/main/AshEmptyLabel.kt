package com.quavomex.server.ctshelper.cleanlib.function.main

internal object AshEmptyLabel : (Boolean) -> String {
    override fun invoke(enable: Boolean): String {
        return ""
    }
}
