package com.quavomex.server.ctshelper.function.norrebex

import android.text.TextUtils
import app.norrebex.ui.DeepAccViewModel
import app.cleaner.scan.AppCleaner
import app.cleaner.scan.AppInfo
import kotlinx.coroutines.delay

/**
 * Waits 2 s, then kills each listed app. cleanTime is set with postValue, so this may run off the
 * main thread.
 */
suspend fun DeepAccViewModel.cleanApps(apps: List<AppInfo>) {
    // 模拟耗时的清理过程
    delay(2000)

    for (app in apps) {
        val packageName = app.packageName
        // Null or empty package names are skipped.
        if (!TextUtils.isEmpty(packageName)) {
            AppCleaner.killApp(context, packageName!!)
        }
    }

    // 更新界面，例如更新UI或者通知清理完成的结果
    cleanTime.postValue(System.currentTimeMillis())
}
