package com.quavomex.server.ctshelper.cleanlib.function.main

import app.clean.storage.SpUtils
import java.util.concurrent.TimeUnit

internal object GarbageCleanExpiredCheck : () -> Boolean {
    override fun invoke(): Boolean {
        // 获取上一次扫描时间
        val preScanTime = SpUtils.getLong("pre_garbage_clean_time", 0)
        val currentTime = System.currentTimeMillis()
        return (currentTime - preScanTime) > TimeUnit.MINUTES.toMillis(5)
    }
}
