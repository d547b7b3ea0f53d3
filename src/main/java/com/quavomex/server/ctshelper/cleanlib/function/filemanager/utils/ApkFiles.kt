package com.quavomex.server.ctshelper.cleanlib.function.filemanager.utils

import android.provider.MediaStore
import app.executor.Callback
import app.filemanager.items.ApkFileItem
import app.runtime.ContextHolder
import java.io.File

/**
 * Finds the APK files the media store knows of and hands those whose archive can be read to the
 * callback, each marked installed or not.
 */
fun loadApkFiles(callback: Callback<List<ApkFileItem>>) {
    val context = ContextHolder.getContext()
    val manager = context.packageManager
    val installed = manager.getInstalledPackages(0).map { it.packageName }.toSet()
    val items = ArrayList<ApkFileItem>()
    try {
        context.contentResolver.query(
            MediaStore.Files.getContentUri("external"), arrayOf("_data"), "_data LIKE ?", arrayOf("%.apk"), null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val path = cursor.getString(0) ?: continue
                val file = File(path)
                if (!file.exists()) continue
                val info = manager.getPackageArchiveInfo(path, 1) ?: continue
                val applicationInfo = info.applicationInfo ?: continue
                applicationInfo.sourceDir = path
                applicationInfo.publicSourceDir = path
                items.add(
                    ApkFileItem(
                        applicationInfo.loadIcon(manager), path, applicationInfo.loadLabel(manager).toString(),
                        info.versionCode, info.versionName, file.length(), file.lastModified(), info.packageName,
                        false, false, installed.contains(info.packageName)
                    )
                )
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    callback.onResult(items)
}
