package com.quavomex.server.ctshelper.cleanlib.function.main

internal object AshEnabledCheck : () -> Boolean {
    override fun invoke(): Boolean {
        return true
    }
}
