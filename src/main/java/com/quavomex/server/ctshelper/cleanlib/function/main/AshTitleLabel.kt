package com.quavomex.server.ctshelper.cleanlib.function.main

internal object AshTitleLabel : (Boolean) -> String {
    override fun invoke(enable: Boolean): String {
        return "清灰排水"
    }
}
