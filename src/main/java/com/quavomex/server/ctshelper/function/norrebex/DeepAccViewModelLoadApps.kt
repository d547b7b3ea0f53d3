package com.quavomex.server.ctshelper.function.norrebex

import app.norrebex.ui.DeepAccViewModel
import app.cleaner.scan.AppCleaner
import app.cleaner.scan.AppInfo
import android.content.pm.PackageManager

/**
 * APPs loading;
 */
suspend fun DeepAccViewModel.loadApps() {
    val apps = AppCleaner.scanBackgroundApps(context)
    val resultList = mutableListOf<AppInfo>()
    apps.forEach { app ->
        if (app.packageName == context.packageName) {
            return@forEach
        }
        val packageManager = context.packageManager
        // A null package name leaves appIcon null.
        app.appIcon = app.packageName?.let {
            try {
                packageManager.getApplicationInfo(it, 0).loadIcon(packageManager)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        }
        resultList.add(app)
    }
    // postValue is used because this suspend function may run off the main thread.
    cleanedApps.postValue(resultList)
}
