package com.quavomex.server.ctshelper.cleanlib.function.main

import clean.security.SecurityScanModel
import kotlin.random.Random

internal object PhoneManagerScoreLabel : (Boolean) -> String {
    override fun invoke(enable: Boolean): String {
        if (SecurityScanModel.shouldOptimize() && SecurityScanModel.delayTime > 90) {
            SecurityScanModel.delayTime = 0
        }
        if (!SecurityScanModel.shouldOptimize() && SecurityScanModel.delayTime < 90) {
            SecurityScanModel.delayTime = 0
        }
        return if (enable) {
            StringBuilder()
                .apply {
                    if (SecurityScanModel.delayTime == 0) {
                        SecurityScanModel.delayTime = Random.nextInt(20) + 50
                    }
                }
                .append(SecurityScanModel.delayTime)
                .append("@分")
                .toString()
        } else {
            StringBuilder()
                .apply {
                    if (SecurityScanModel.delayTime == 0) {
                        SecurityScanModel.delayTime = Random.nextInt(6) + 93
                    }
                }
                .append(SecurityScanModel.delayTime)
                .append("@分")
                .toString()
        }
    }
}
