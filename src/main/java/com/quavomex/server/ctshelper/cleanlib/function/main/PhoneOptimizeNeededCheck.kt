package com.quavomex.server.ctshelper.cleanlib.function.main

import clean.security.SecurityScanModel

internal object PhoneOptimizeNeededCheck : () -> Boolean {
    override fun invoke(): Boolean {
        return SecurityScanModel.shouldOptimize()
    }
}
