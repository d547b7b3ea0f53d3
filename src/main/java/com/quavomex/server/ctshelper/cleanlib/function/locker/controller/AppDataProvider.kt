/*
 * Builds the list of launchable apps and the list of messaging-capable apps that are not yet
 * locked, then publishes both through LiveData. Each fetch method runs its package-manager and
 * database work on the IO dispatcher and then switches to Main to set LiveData values.
 * collectRiskPackages fills messagingPackages, and fillAppList rebuilds apps and dbEntries. Both
 * lock the singleton instance, which guards the state they share. fillAppList throws when run on
 * the main thread, so it may only be reached from the IO blocks.
 */
package com.quavomex.server.ctshelper.cleanlib.function.locker.controller

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.database.AppInfo
import app.database.LockedAppEntity
import com.quavomex.server.ctshelper.cleanlib.function.locker.model.DatabaseModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AppDataProvider private constructor() {

    companion object {
        /**
         * The constructor is private, so this lazily built, lock-guarded instance is the only one.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { AppDataProvider()}

        /**
         * Clears output and refills it with one AppInfo per launcher activity, skipping this app's
         * own package. It also reloads dbEntries from the locked-app table.
         */
        private fun fillAppList(ref:AppDataProvider, list: MutableList<ResolveInfo>, context: Context, output: MutableList<AppInfo>) {
            synchronized(ref) {
                output.clear()
                val database = DatabaseModule.instance
                // This check runs before getAll, so no query is issued from the main thread.
                if (Looper.getMainLooper().thread == Thread.currentThread()) {
                    throw Exception("can not access database on main thread")
                }
                ref.dbEntries = database.appsDao.getAll()
                for (i in list) {
                    if (i.activityInfo.packageName == context.packageName) {
                        continue
                    }
                    // Keeps only the simple class name. If there is no dot, lastIndexOf gives -1
                    // and substring(0) keeps the whole name.
                    val index = i.activityInfo.name.lastIndexOf(".")
                    val activityName = i.activityInfo.name.substring(index + 1)
                    val name = i.loadLabel(context.packageManager) as String
                    // For example, package "com.x" with activity "com.x.ui.Main" gives the
                    // component "com.x/Main".
                    val component = i.activityInfo.packageName + "/" + activityName
                    val info = AppInfo(name, component, i.loadIcon(context.packageManager))
                    // A matching locked entry is compared but not acted on
                    for (entry in ref.dbEntries) {
                        if (entry.packageName == info.component) {
                        }
                    }
                    output.add(info)
                }
            }
        }
    }

    private var appsLiveData = MutableLiveData<MutableList<AppInfo>>()

    private var apps = mutableListOf<AppInfo>()

    /**
     * Holds messaging packages that have a launcher entry and no locked entry.
     */
    private var riskPackages = mutableListOf<String>()

    private var dbEntries : List<LockedAppEntity> = mutableListOf()

    private var riskLiveData = MutableLiveData<MutableList<String>>()

    /**
     * Holds the union of SENDTO handlers and the fixed package list, with no duplicates, in order
     * of first appearance.
     */
    private val messagingPackages = mutableListOf<String>()

    @SuppressLint ("WrongConstant")
    suspend fun collectRiskPackages(context:Context) {
        synchronized(this) {
        messagingPackages.clear()
        val schemes = arrayListOf("smsto", "mailto", "sms", "mms", "mmsto","fb-messenger-sametask")
        val targetApps = listOf (
            "com.sina.weibo",
            "com.tencent.mm",
            "com.weico.international",
            "com.tencent.qqlite",
            "com.tencent.mobileqq",
            "com.tencent.mobileqqi",
            "com.facebook.katana",
            "com.facebook.orca",
            "com.facebook.mlite",
            "com.instagram.android",
            "jp.naver.line.android",
            "com.twitter.android",
            "org.telegram.messenger"
        )

        for (scheme in schemes) {
            // Each scheme is queried with an empty scheme-specific part, so any app that handles
            // that scheme matches.
            val uri = Uri.fromParts(scheme,"",null)
            val intent = Intent(Intent.ACTION_SENDTO,uri)
            val candidates = context.packageManager.queryIntentActivities(intent,0)
            val packages = mutableListOf<String>()
            for (applicationInfo in candidates) {
                if (!(packages.contains(applicationInfo.activityInfo.packageName))) {
                    val package_name = applicationInfo.activityInfo.packageName
                    packages.add(package_name)
                }
            }
            for (pack in packages) {
                if (!messagingPackages.contains(pack)) {
                    messagingPackages.add(pack)
                }
            }
        }
        // Fixed packages are added even when they are not installed. fetchRiskAppsBody keeps only
        // those that have a launcher entry.
        for (app in targetApps) {
            if (!messagingPackages.contains(app)) {
                messagingPackages.add(app)
            }
        }
        }
    }

    suspend fun fetchInstallAppsBody(context: Context) {
        withContext(Dispatchers.IO) {
            collectRiskPackages(context)
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            val list = context.packageManager.queryIntentActivities(intent, 0)
            AppDataProvider.fillAppList(this@AppDataProvider, list, context, apps)
        }
        // LiveData.value must be set on the main thread, which is why this block switches to Main.
        withContext(Dispatchers.Main) {
            //update UI
            appsLiveData.value = apps
        }
    }

    suspend fun fetchRiskAppsBody(context: Context) {
        val risk = withContext(Dispatchers.IO) {
            collectRiskPackages(context)
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            val list = context.packageManager.queryIntentActivities(intent, 0)
            // This uses the same monitor as fillAppList. The monitor is reentrant, so the nested
            // lock succeeds, and apps and dbEntries stay consistent while they are filtered.
            synchronized(this@AppDataProvider) {
            AppDataProvider.fillAppList(this@AppDataProvider,list, context, apps)
            riskPackages.clear()
            for (packageName in messagingPackages) {
                apps.forEach {
                    // Compares only the package part of the component, for example "com.x" from
                    // "com.x/Main".
                    if (packageName == it.component.substringBefore("/")) {
                        // An app counts as locked if any entry's text before "/" equals its
                        // package. A package with several launcher activities is added once per
                        // activity.
                        if (!dbEntries.any {
                                it.packageName.substring(0 ,it.packageName.indexOf("/")) == packageName
                            }) {
                            riskPackages.add(packageName)
                        }
                    }
                }
            }
            // Returns a copy, so the LiveData value is a separate list from riskPackages.
            riskPackages.toMutableList()
            }
        }
        withContext(Dispatchers.Main) {
            //update UI
            riskLiveData.value = risk
            // apps is republished because fillAppList rebuilt it in place.
            appsLiveData.value = apps
        }
    }
}
