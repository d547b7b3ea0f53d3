/*
 * Lists installed non-system apps that appear to be running in the background, each with a memory
 * figure, and kills such apps by package name. scanBackgroundApps first prunes the shared
 * kill-time map. It then builds a package-to-pid map, from usage stats on Android N and later or
 * from running services on older versions. Next it filters the installed-package list against that
 * map and sums each package's PSS. killApp writes to the kill-time map, so a package killed in the
 * last three minutes is left out of later scans.
 */
package app.cleaner.scan

import android.Manifest
import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Debug
import android.os.Process
import android.text.TextUtils
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Random

object AppCleaner {

    //当前记录
    //key:app包名
    //value:关闭时间，保留3分钟
    private var lastKilledTimes: LinkedHashMap<String, Long> = LinkedHashMap()

    //需要排除的后台应用
    private var excludedPrefixes: Array<String> =
        arrayOf<String>("com.zxly", "com.shyz", "com.agg", "com.yizhuo", "com.ss.android.ugc.aweme")

    //扫描后台应用
    fun scanBackgroundApps(context: Context): ArrayList<AppInfo> {
        val list = ArrayList<AppInfo>()
        val packageManager: PackageManager = context.getPackageManager()

        // Drop kill records older than 180000 ms, which is three minutes. Packages whose records
        // remain are skipped by the filter further down.
        val lastKilled: MutableIterator<MutableMap.MutableEntry<String, Long>> =
            lastKilledTimes.entries.iterator()
        while (lastKilled.hasNext()) {

            //当前时间与关闭时间的时间差超过3分钟则移除
            val (_, value) = lastKilled.next()
            if (System.currentTimeMillis() - value > 180000L) {
                lastKilled.remove()
            }

        }
        // 获取所有应用信息
        val installList: MutableList<PackageInfo> = packageManager.getInstalledPackages(0)
        // 用于存储正在运行的后台应用
        val backgroundProcesses = HashMap<String, ArrayList<Int>>()
        // 判断版本号,Android7.0以上的版本，需要获取权限查询后台应用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Usage access counts as granted when the app-op mode is MODE_ALLOWED, or, on M and
            // later, when PACKAGE_USAGE_STATS is held. Any exception leaves it false, and then no
            // usage stats are queried.
            var hasPermission = false
            try {
                val usage =
                    context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                val mode = usage.checkOpNoThrow(
                    AppOpsManager.OPSTR_GET_USAGE_STATS,
                    Process.myUid(), context.packageName
                )
                hasPermission = if (mode == AppOpsManager.MODE_ALLOWED) {
                    true
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    false
                } else {
                    try {
                        context.checkSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) ==
                                PackageManager.PERMISSION_GRANTED
                    } catch (e: Exception) {
                        false
                    }
                }
            } catch (e: Exception) {
            }
            // 判断是否有权限获取应用使用记录
            // 获取最近18秒的后台应用使用记录
            val processList = if (hasPermission) {
                val mUsageStatsManager =
                    context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
                val end = System.currentTimeMillis()
                // The query window is the last 18000 ms before now.
                var begin = end - 18000L
                if (18000L >= end) {
                    begin = end - 180000L
                }
                // 获取最近18秒的应用使用记录
                mUsageStatsManager.queryUsageStats(
                    UsageStatsManager.INTERVAL_BEST,
                    begin,
                    end
                )
            } else {
                Collections.emptyList()
            }
            // 遍历应用使用记录
            if (processList.isNotEmpty()) {
                for (usageStats in processList) {
                    val pkgName = usageStats.packageName
                    // Usage stats carry no pids, so each package gets an empty list. Its memory
                    // lookup below is then skipped, and a random figure is shown for it.
                    backgroundProcesses[pkgName] = java.util.ArrayList()
                }
            }
        } else {
            // 获取正在运行的应用
            val mActivityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningServiceList = mActivityManager.getRunningServices(Int.MAX_VALUE)
            for (runningService in runningServiceList) {
                // A service process name such as "pkg:remote" is cut at the first colon so it
                // matches the package name. The pids of all of one package's processes collect in
                // a single list.
                val processName: String = runningService.process.split(":".toRegex()).toTypedArray()
                    .get(0)
                val pidArr: java.util.ArrayList<Int>
                if (backgroundProcesses.containsKey(processName)) {
                    pidArr = (backgroundProcesses[processName])!!
                } else {
                    pidArr = java.util.ArrayList()
                    backgroundProcesses[processName] = pidArr
                }
                pidArr.add(runningService.pid)
            }
        }
        // 遍历应用信息，判断是否正在运行
        for (i in installList.indices.reversed()) {
            val info = installList[i]
            if (!backgroundProcesses.containsKey(info.packageName)
                || (info.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
                ||
                lastKilledTimes.containsKey(info.packageName)
            ) {
                installList.removeAt(i)
                continue
            }
            val name = info.packageName
            var valid = true
            // A package whose name starts with any excluded prefix is dropped. An empty name skips
            // this check.
            if (!TextUtils.isEmpty(name)) {
                for (prefix in excludedPrefixes) {
                    if (name.startsWith(prefix)) {
                        valid = false
                        break
                    }
                }
            }
            if (!valid) {
                installList.removeAt(i)
                continue
            }

            //获取进程内存大小（KB）
            val pidArr = backgroundProcesses[info.packageName]
            // A missing or empty pid list yields an empty array, so getProcessMemoryInfo is not
            // called and the memory sum stays 0.
            val splitMemProcessPids: IntArray = pidArr?.toIntArray() ?: IntArray(0)
            val currentProcessMemArr =
                if (splitMemProcessPids.isEmpty()) arrayOf<Debug.MemoryInfo>() else (context.getSystemService(
                    Context.ACTIVITY_SERVICE
                ) as ActivityManager).getProcessMemoryInfo(splitMemProcessPids)
            var makeMemTempSize = 0.0
            // Sums totalPss, in KB, across every pid of the package.
            if (currentProcessMemArr.isNotEmpty()) {
                if (currentProcessMemArr.size == 1) {
                    makeMemTempSize = currentProcessMemArr[0].totalPss.toDouble()
                } else {
                    for (infoTmp in currentProcessMemArr) {
                        makeMemTempSize += infoTmp.totalPss.toDouble()
                    }
                }
            }
            //32232kb,转为m
            val value = String.format(
                Locale.US, "%.2f", (makeMemTempSize / 1000.0)
            ).toDouble()
            // The shown value is the PSS sum divided by 1000 and rounded to two decimals; for
            // example, 32232 KB becomes 32.23.
            var ramShownTmp: Double
            if (makeMemTempSize < 10.0) {
                ramShownTmp = makeMemTempSize
                ramShownTmp *= 10
            }
            // 获取不到内存时显示50~120之间的随机值
            if (makeMemTempSize == 0.0) {
                // When no memory was read, nextInt(7000) + 5000 lies in 5000..11999, and dividing
                // by 100 gives 50.00 to 119.99. For example, a draw of 2342 shows 73.42.
                ramShownTmp = String.format(
                    Locale.US,
                    "%.2f",
                    (Random().nextInt(7000) + 5000) / 100.0
                ).toDouble()
            } else {
                ramShownTmp = value
            }
            val app = AppInfo()
            app.packageName = info.packageName
            // The display name is the application label loaded through the PackageManager.
            app.appName = info.applicationInfo.loadLabel(packageManager).toString()
            app.appMemoryUsed = ramShownTmp
            list.add(app)
        }
        return list
    }

    //通过包名关闭后台应用
    @Synchronized
    fun killApp(context: Context, packageName: String) {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.killBackgroundProcesses(packageName)
        // The kill time is recorded so that scans in the next three minutes skip this package,
        // until the prune at the start of scanBackgroundApps removes the entry.
        lastKilledTimes[packageName] = System.currentTimeMillis()
    }
}
