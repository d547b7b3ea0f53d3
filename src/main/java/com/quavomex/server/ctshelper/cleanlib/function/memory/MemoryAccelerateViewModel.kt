/*
 * Scans background apps, shows them and kills them one by one, publishing a falling count through
 * LiveData. loadMemoryAppInfo must run first, because it fills mMemoryAppInfo, which startSpeedUp
 * reads. If mMemoryAppInfo has no value, startSpeedUp ends at once. Each path posts true to
 * mCleanAppCompleteState once nothing is left to process. Callers share isStopped: setting it to
 * false pauses the kill loop after the current app.
 */
package com.quavomex.server.ctshelper.cleanlib.function.memory

import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cleaner.scan.AppCleaner
import app.cleaner.scan.AppInfo
import app.runtime.ContextHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.Random

class MemoryAccelerateViewModel : ViewModel() {

    val mMemoryAppInfo: MutableLiveData<List<AppInfo>> by lazy {
        MutableLiveData()
    }

    val mMemoryAppCount: MutableLiveData<Int> by lazy {
        MutableLiveData()
    }

    val mCleanAppCompleteState: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    var isStopped = true

    private val random = Random()

    suspend fun loadMemoryAppInfo() {
        // A failed scan yields null, so nothing is published and no completion is posted.
        val appInfoList: ArrayList<AppInfo>? = try {
            AppCleaner.scanBackgroundApps(ContextHolder.accessor.context)
        } catch (e: Exception) {
            null
        }
        if (appInfoList != null) {
            val packageManager: PackageManager = ContextHolder.accessor.context.packageManager
            var selfAppInfo: AppInfo? = null
            for (appInfo in appInfoList) {
                val packageName = appInfo.packageName
                // Icons load here; a package that PackageManager cannot find keeps a null icon.
                appInfo.appIcon = packageName?.let {
                    try {
                        val applicationInfo = packageManager.getApplicationInfo(it, 0)
                        applicationInfo.loadIcon(packageManager)
                    } catch (e: PackageManager.NameNotFoundException) {
                        null
                    }
                }
                if (TextUtils.equals(appInfo.packageName, ContextHolder.accessor.context.packageName)) {
                    selfAppInfo = appInfo
                }
            }
            // Leave this app itself out of the list
            if (selfAppInfo != null) {
                appInfoList.remove(selfAppInfo)
            }
            // LiveData.value must be set on the main thread; the completion flag still goes
            // through postValue.
            withContext(Dispatchers.Main) {
                mMemoryAppInfo.value = appInfoList
                mMemoryAppCount.value = appInfoList.size
                if (appInfoList.isEmpty()) {
                    mCleanAppCompleteState.postValue(true)
                }
            }
        }
    }


    suspend fun startSpeedUp() {
        val appInfoList: List<AppInfo>? = mMemoryAppInfo.value
        if (appInfoList == null) {
            mCleanAppCompleteState.postValue(true)
            return
        }
        var totalCount = appInfoList.size
        for (appInfo in appInfoList) {
            val packageName = appInfo.packageName
            if (!TextUtils.isEmpty(packageName)) {
                AppCleaner.killApp(ContextHolder.accessor.context, packageName!!)
            }
            // Each app waits 360 to 1159 ms; for example, nextInt returning 400 gives 760 ms.
            delay(360L + random.nextInt(800).toLong())
            totalCount--
            mMemoryAppCount.postValue(totalCount)
            // Hold here until isStopped is set back to true
            while (!isStopped) {
                delay(100L)
            }
        }
        // Reached after every app is processed, even when a package name was empty and no kill
        // ran.
        mCleanAppCompleteState.postValue(true)
    }
}
