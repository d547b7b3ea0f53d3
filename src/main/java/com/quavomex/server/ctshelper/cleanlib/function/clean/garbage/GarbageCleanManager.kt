/*
 * Keeps the results of the last garbage scan in one shared manager, fills them through several
 * scan methods, and saves them to a private SharedPreferences file. The constructor restores
 * earlier results as JSON, and saveToPreferences writes them back, so scans followed by a save
 * carry results across launches. The package scan reads app rows from a local database, classifies
 * four slices in parallel on an eight-thread pool, and waits on a latch. The other scans gather
 * APK files, cache and thumbnail files with a memory entry, and per-app cache sizes. Scanners
 * report sizes through onSizeFound, which adds to totalGarbageSize under a lock; computeTotalSize
 * later replaces that total with the sum of the stored lists.
 */
package com.quavomex.server.ctshelper.cleanlib.function.clean.garbage

import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.IPackageStatsObserver
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import app.log.AppLog
import app.runtime.ContextHolder
import app.clean.storage.MemInfoReader
import app.clean.storage.SpUtils
import app.clean.garbage.model.GarbageAppInfo
import app.clean.garbage.model.GarbageCleanListener
import app.clean.garbage.model.GarbageScanner
import app.clean.garbage.model.GarbageSizeComparator
import app.clean.garbage.model.GarbageScanTask
import app.cleaner.sdk.core.util.common.CommonUtils
import lib.clean.core.base.common.thread.AppExecutor
import com.quavomex.server.ctshelper.cleanlib.function.filemanager.control.FileDataProvider
import com.quavomex.server.ctshelper.cleanlib.function.filemanager.control.InitDataTask
import com.quavomex.server.ctshelper.cleanlib.function.filemanager.control.SetupLatestMediaIdTask
import com.alibaba.fastjson.JSON
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * 垃圾清理核心管理类
 */
class GarbageCleanManager : GarbageCleanListener {

    /**
     * Preference keys, one per stored category. init reads each value and saveToPreferences writes
     * it under the same key, so renaming a key loses the saved value on the next launch.
     */
    companion object {
        private const val LAST_SCAN_GARBAGE_SIZE = "last_scan_garbage_size"
        private const val LAST_SCAN_ALL_AD_GARBAGE = "last_scan_all_ad_garbage"
        private const val LAST_SCAN_ALL_CACHE_GARBAGE = "last_scan_all_cache_garbage"
        private const val LAST_SCAN_ALL_UNINSTALL_GARBAGE = "last_scan_all_uninstall_garbage"
        private const val LAST_SCAN_ALL_APK_FILES = "last_scan_all_apk_files"
        private const val LAST_SCAN_ALL_SYSTEM_GARBAGE = "last_scan_all_system_garbage"
        private const val LAST_SCAN_ALL_APP_RUNNING = "last_scan_all_app_running"
        private const val LAST_SCAN_APP_CACHE = "last_scan_app_cache"

        private var sInstance: GarbageCleanManager? = null

        val instance: GarbageCleanManager
            @Synchronized get() {
                if (null == sInstance) {
                    sInstance = GarbageCleanManager()
                }
                return sInstance!!
            }
    }

    /**
     * Created only on first access. No method shown here locks it, so callers that want scans to
     * run one at a time must lock and unlock it themselves.
     */
    val mScanLock: Lock by lazy { ReentrantLock() }
    var scanJob: Job? = null
    /**
     * Holds the parent coroutine that scanMultiPackageGarbage launches; its four slice scans run
     * as children of that job.
     */
    var appsScanJob: Job? = null
    /**
     * A fixed pool of eight threads used as a coroutine dispatcher. The four slice scans are
     * launched on it, so all four can run at the same time.
     */
    var scanScope = Executors.newFixedThreadPool(8).asCoroutineDispatcher()

    //总垃圾大小
    var totalGarbageSize = 0L

    //所有广告垃圾
    @get:JvmName("getAllAdGarbage")
    val mAllAdGarbage: MutableList<GarbageInfoLevelOne> by lazy { ArrayList<GarbageInfoLevelOne>() }

    //所有缓存垃圾
    @get:JvmName("getAllCacheGarbage")
    val mAllCacheGarbage: MutableList<GarbageInfoLevelOne> by lazy { ArrayList<GarbageInfoLevelOne>() }

    //所有卸载垃圾
    @get:JvmName("getAllUninstallGarbage")
    val mAllUninstallGarbage: MutableList<GarbageInfoLevelOne> by lazy { ArrayList<GarbageInfoLevelOne>() }

    //所有安装包
    @get:JvmName("getAllApkFiles")
    val mAllApkFiles: MutableList<GarbageInfoLevelOne> by lazy { ArrayList<GarbageInfoLevelOne>() }

    //系统垃圾
    @get:JvmName("getSystemGarbage")
    val mSystemGarbage: MutableList<GarbageInfoLevelOne> by lazy { ArrayList<GarbageInfoLevelOne>() }

    //应用缓存垃圾
    @JvmField
    var appCacheGarbage: GarbageInfoLevelOne? = null

    //运行中的应用
    val mAllAppRunning: MutableList<GarbageInfoLevelOne> by lazy { ArrayList<GarbageInfoLevelOne>() }

    /**
     * Filled from ContextHolder in init. While it is null, getConfigPreferences returns null, and
     * both restoring and saving do nothing.
     */
    var appContext: Context? = null

    /**
     * Restores the previous results so they can be shown before any new scan runs. Each key is
     * optional, and a key that is missing leaves its list empty.
     */
    init {
        appContext = ContextHolder.accessor.context
        getConfigPreferences()?.apply {
            totalGarbageSize = getLong(LAST_SCAN_GARBAGE_SIZE, 0L)
            // The inner apply rebinds this to the stored JSON string, so parseArray reads the
            // saved text rather than the preferences object.
            getString(LAST_SCAN_ALL_AD_GARBAGE, null)?.apply {
                mAllAdGarbage.clear()
                mAllAdGarbage.addAll(JSON.parseArray(this, GarbageInfoLevelOne::class.java))
            }
            getString(LAST_SCAN_ALL_CACHE_GARBAGE, null)?.apply {
                mAllCacheGarbage.clear()
                mAllCacheGarbage.addAll(JSON.parseArray(this, GarbageInfoLevelOne::class.java))
            }
            getString(LAST_SCAN_ALL_UNINSTALL_GARBAGE, null)?.apply {
                mAllUninstallGarbage.clear()
                mAllUninstallGarbage.addAll(JSON.parseArray(this, GarbageInfoLevelOne::class.java))
            }
            getString(LAST_SCAN_ALL_APK_FILES, null)?.apply {
                mAllApkFiles.clear()
                mAllApkFiles.addAll(JSON.parseArray(this, GarbageInfoLevelOne::class.java))
            }
            getString(LAST_SCAN_ALL_SYSTEM_GARBAGE, null)?.apply {
                mSystemGarbage.clear()
                mSystemGarbage.addAll(JSON.parseArray(this, GarbageInfoLevelOne::class.java))
            }
            getString(LAST_SCAN_ALL_APP_RUNNING, null)?.apply {
                mAllAppRunning.clear()
                mAllAppRunning.addAll(JSON.parseArray(this, GarbageInfoLevelOne::class.java))
            }
            // The app cache entry is stored as a single JSON object, so it is read with
            // parseObject rather than parseArray.
            getString(LAST_SCAN_APP_CACHE, null)?.apply {
                appCacheGarbage = JSON.parseObject(this, GarbageInfoLevelOne::class.java)
            }
        }
    }

    // The scans call onSizeFound from the pool's threads while the caller holds the manager's lock.
    private val sizeLock = Any()

    /**
     * Pool threads call this at the same time, and += on a Long is a read followed by a write. The
     * sizeLock block keeps updates from being lost: reports of 100 and 250 arriving together still
     * raise the total by 350.
     */
    override fun onSizeFound(size: Long) {
        synchronized(sizeLock) {
            totalGarbageSize += size
        }
    }

    /**
     * Adds the totalSize of each entry; an empty list gives 0.
     */
    fun sumTotalSize(list: List<GarbageInfoLevelOne>): Long {
        var sum = 0L
        list.forEach {
            sum += it.totalSize
        }
        return sum
    }

    /**
     * Root path notifications from scanners are ignored.
     */
    override fun onRootPath(rootPath: String?) {

    }

    /**
     * Always returns false, so every isCanceled check in scanQQFiles passes. Its loops stop only
     * when they run out of entries or hit the 10-second limit.
     */
    override fun isCanceled(): Boolean {
        return false
    }

    /**
     * Opens the private "garbage_clean_config" file on each call and returns null only when
     * appContext is null.
     */
    fun getConfigPreferences(): SharedPreferences? {
        val context = appContext ?: return null
        return context.getSharedPreferences("garbage_clean_config", Context.MODE_PRIVATE)
    }

    /**
     * Resets the total, the five category lists and the app cache entry before a new scan.
     * mAllAppRunning is not touched here.
     */
    fun clearScanResults() {
        totalGarbageSize = 0L
        mAllAdGarbage.clear()
        mAllCacheGarbage.clear()
        mAllUninstallGarbage.clear()
        mAllApkFiles.clear()
        mSystemGarbage.clear()
        appCacheGarbage = null
    }

    /**
     * 保存扫描结果数据
     */
    fun saveToPreferences() {
        // Writes every category in one editor. An empty list removes its key, so init skips that
        // key next time. apply() writes the changes in the background, so this call does not wait
        // for the disk.
        getConfigPreferences()?.apply {
            edit().apply {
                putLong(LAST_SCAN_GARBAGE_SIZE, totalGarbageSize)
                if (mAllAdGarbage.isNotEmpty()) {
                    putString(LAST_SCAN_ALL_AD_GARBAGE, JSON.toJSONString(mAllAdGarbage))
                } else {
                    remove(LAST_SCAN_ALL_AD_GARBAGE)
                }
                if (mAllCacheGarbage.isNotEmpty()) {
                    putString(LAST_SCAN_ALL_CACHE_GARBAGE, JSON.toJSONString(mAllCacheGarbage))
                } else {
                    remove(LAST_SCAN_ALL_CACHE_GARBAGE)
                }
                if (mAllUninstallGarbage.isNotEmpty()) {
                    putString(LAST_SCAN_ALL_UNINSTALL_GARBAGE, JSON.toJSONString(mAllUninstallGarbage))
                } else {
                    remove(LAST_SCAN_ALL_UNINSTALL_GARBAGE)
                }
                if (mAllApkFiles.isNotEmpty()) {
                    putString(LAST_SCAN_ALL_APK_FILES, JSON.toJSONString(mAllApkFiles))
                } else {
                    remove(LAST_SCAN_ALL_APK_FILES)
                }
                if (mSystemGarbage.isNotEmpty()) {
                    putString(LAST_SCAN_ALL_SYSTEM_GARBAGE, JSON.toJSONString(mSystemGarbage))
                } else {
                    remove(LAST_SCAN_ALL_SYSTEM_GARBAGE)
                }
                // When there is no app cache entry, an empty string is stored under its key
                // instead of removing the key.
                if (null != appCacheGarbage) {
                    putString(LAST_SCAN_APP_CACHE, JSON.toJSONString(appCacheGarbage!!))
                } else {
                    putString(LAST_SCAN_APP_CACHE, "")
                }
                if (mAllAppRunning.isNotEmpty()) {
                    putString(LAST_SCAN_ALL_APP_RUNNING, JSON.toJSONString(mAllAppRunning))
                } else {
                    remove(LAST_SCAN_ALL_APP_RUNNING)
                }
                apply()
            }
        }
    }

    /**
     * 统计总垃圾大小
     */
    fun computeTotalSize() {
        // Replaces whatever onSizeFound has added up with the sum of the stored lists;
        // mAllAppRunning is left out. For example, 10 MB of ads, 5 MB of APKs and 2 MB of app
        // cache, with the other lists empty, give 17 MB.
        var total = sumTotalSize(mAllAdGarbage)
        total += sumTotalSize(mAllApkFiles)
        total += sumTotalSize(mSystemGarbage)
        total += sumTotalSize(mAllCacheGarbage)
        total += sumTotalSize(mAllUninstallGarbage)
        if (appCacheGarbage != null) {
            total += appCacheGarbage!!.totalSize
        }
        totalGarbageSize = total
    }

    /**
     * 扫描所有垃圾（常规垃圾 / 应用缓存垃圾）
     */
        //======= 扫描广告、残留、卸载垃圾 =========
        fun scanMultiPackageGarbage(context: Context) {
            // Reads every row of the local table app_info_clean into tmpApps, taking id,
            // packageName and appName. If reading fails, the error is printed and tmpApps keeps
            // the rows read so far, which may be none.
            val tmpApps = arrayListOf<GarbageAppInfo>()
            val databaseHelper = GarbagePathDB.getInstance()
            val db = databaseHelper.readableDatabase
            try {
                val cursor = db.query(
                    "app_info_clean", null, null, null, null, null,
                    null
                )
                // use closes the cursor even if reading a column throws.
                cursor?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        do {
                            val app = GarbageAppInfo()
                            app.id = cursor.getInt(cursor.getColumnIndex("id")).toLong()
                            app.packageName = cursor.getString(cursor.getColumnIndex("packageName"))
                            app.appName = cursor.getString(cursor.getColumnIndex("appName"))
                            tmpApps.add(app)
                        } while (cursor.moveToNext())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            //分成4部分进行扫描，各部分在线程池中并行添加结果
            val allAdGarbage = Collections.synchronizedList(arrayListOf<GarbageInfoLevelOne>())
            // The lists are synchronized because four coroutines on different pool threads add to
            // the same three lists.
            val allCacheGarbage = Collections.synchronizedList(arrayListOf<GarbageInfoLevelOne>())
            val allUninstallGarbage = Collections.synchronizedList(arrayListOf<GarbageInfoLevelOne>())
            // Splits the list by integer division. With 10 apps firstEnd is 2, giving the ranges
            // 0–2, 2–4, 4–6 and 6–10, so the last slice takes the remainder. With fewer than 4
            // apps the first three slices are empty and the fourth holds them all.
            val appListSize = tmpApps.size
            val firstStart = 0
            val firstEnd = appListSize / 4
            val subList = tmpApps.subList(firstStart, firstEnd)
            val subList2 = tmpApps.subList(firstEnd, firstEnd * 2)
            val subList3 = tmpApps.subList(firstEnd * 2, firstEnd * 3)
            val subList4 = tmpApps.subList(firstEnd * 3, appListSize)
            context.let {
                // The latch starts at 4, and each slice counts it down once when it finishes. The
                // calling thread waits in await below, so this method blocks its caller until
                // classification ends.
                val latch = CountDownLatch(4)
                // GlobalScope.launch on scanScope creates the parent job. Each this.launch child
                // inherits the pool dispatcher, so the four classifyGarbage calls can run on
                // separate threads. Here it is the context passed in through let.
                appsScanJob = GlobalScope.launch(scanScope) {
                    this.launch {
                        GarbageScanner.classifyGarbage(
                            it,
                            subList,
                            allAdGarbage,
                            allCacheGarbage,
                            allUninstallGarbage,
                            this@GarbageCleanManager
                        )
                        latch.countDown()
                    }
                    this.launch {
                        GarbageScanner.classifyGarbage(
                            it,
                            subList2,
                            allAdGarbage,
                            allCacheGarbage,
                            allUninstallGarbage,
                            this@GarbageCleanManager
                        )
                        latch.countDown()
                    }
                    this.launch {
                        GarbageScanner.classifyGarbage(
                            it,
                            subList3,
                            allAdGarbage,
                            allCacheGarbage,
                            allUninstallGarbage,
                            this@GarbageCleanManager
                        )
                        latch.countDown()
                    }
                    this.launch {
                        GarbageScanner.classifyGarbage(
                            it,
                            subList4,
                            allAdGarbage,
                            allCacheGarbage,
                            allUninstallGarbage,
                            this@GarbageCleanManager
                        )
                        latch.countDown()
                    }
                }
                // Once await returns, all four slices have finished adding, so the copies below
                // see complete results. Each clear-then-addAll replaces the previous results.
                latch.await()
                mAllAdGarbage.clear()
                mAllAdGarbage.addAll(allAdGarbage)
                mAllCacheGarbage.clear()
                mAllCacheGarbage.addAll(allCacheGarbage)
                mAllUninstallGarbage.clear()
                mAllUninstallGarbage.addAll(allUninstallGarbage)
            }
        }
        //======= 扫描安装文件 =========
        fun scanApkFiles() {
            mAllApkFiles.clear()
            val cxt = ContextHolder.accessor.context
            val apkList = arrayListOf<GarbageInfoLevelOne>()
            var cursor: Cursor? = null
            try {
                // Asks MediaStore for every external file whose path contains ".apk", reading its
                // path and size. Each row goes to getApkGarbageInfo, and rows for which it returns
                // null are dropped. A failed query is ignored, and apkList keeps the entries added
                // so far.
                cursor = cxt.contentResolver.query(
                    MediaStore.Files.getContentUri("external"),
                    arrayOf("_data", "_size"), "_data like ?", arrayOf("%.apk%"), null
                )
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        val apkPath = cursor.getString(0)
                        val apkSize = cursor.getLong(1)
                        val garbageInfo = GarbageScanner.getApkGarbageInfo(cxt, apkPath, apkSize, this@GarbageCleanManager)
                        if (garbageInfo != null) {
                            apkList.add(garbageInfo)
                        }
                    } while (cursor.moveToNext())
                }
            } catch (e: Exception) {
            } finally {
                cursor?.close()
            }
            val provider = FileDataProvider.instance
            // The provider reports back to this manager through scanListener.
            provider.scanListener = this@GarbageCleanManager
            AppLog.debug("init data")
            // The provider tasks run only when its flags contain both bit 1 and bit 2.
            // SetupLatestMediaIdTask is handed to AppExecutor first, and InitDataTask follows only
            // when the stored time is old enough. On a first run the stored value is -1, so the
            // time check always passes.
            if (CommonUtils.hasFlag(provider.flags, 1) && CommonUtils.hasFlag(provider.flags, 2)) {
                AppExecutor.run(SetupLatestMediaIdTask(provider))
                Log.e("ssr", "init setupLatestMediaId finish=====")
                val lastScanTime = SpUtils.getLong("last_scan_android_dir", -1L)
                val currentTimeMillis = System.currentTimeMillis()
                //距上次扫描超过2小时才重新扫描
                if (currentTimeMillis - lastScanTime > 7200000L) {
                    SpUtils.putLong("last_scan_android_dir", currentTimeMillis)
                    AppExecutor.run(InitDataTask(provider))
                } else {
                    AppLog.debug("not scan android dir")
                }
            }
            Log.e("ssr", "init finish=====")
            // The provider's directory list is used only as a fallback when MediaStore found no
            // APK. Each file goes through the same getApkGarbageInfo check, and a null list or an
            // empty list is skipped.
            val files = provider.directories.value
            if (apkList.isEmpty() && files != null && files.isNotEmpty()) {
                for (file in files) {
                    val garbageInfo = GarbageScanner.getApkGarbageInfo(cxt, file.path, file.size, this@GarbageCleanManager)
                    if (garbageInfo != null) {
                        apkList.add(garbageInfo)
                    }
                }
            }
            mAllApkFiles.addAll(apkList)
        }

        //=======  扫描系统垃圾（空文件、缩略图...） 内存 =========
        fun scanLogFiles() {
            val cxt = ContextHolder.accessor.context
            val garbageList = arrayListOf<GarbageInfoLevelOne>()
            val contentUri = MediaStore.Files.getContentUri("external")
            val projection = arrayOf("_data", "_size")
            var cursor: Cursor? = null
            try {
                // Selects external files whose path contains "cache" or ".thumbnails", reading
                // each file's path and size.
                cursor = cxt.contentResolver.query(
                    contentUri, projection,
                    "_data like '%cache%' or _data like '%.thumbnails%' or _data == 0 ", null, null
                )
                if (cursor != null && cursor.moveToFirst()) {
                    var totalSize = 0L
                    do {
                        val file = File(cursor.getString(0))
                        // Counts a row only if its file exists on disk and canExecute returns true
                        // for it. Each non-zero size is passed to onSizeFound as soon as it is
                        // found and is also added to the local sum.
                        if (file.exists() && file.canExecute()) {
                            val size = cursor.getLong(1)
                            totalSize += size
                            if (size != 0L) {
                                onSizeFound(size)
                            }
                        }
                    } while (cursor.moveToNext())
                    // All matching files together become one system-garbage entry. If the sum is
                    // 0, no entry is added.
                    if (totalSize != 0L) {
                        val garbageInfo = GarbageInfoLevelOne()
                        garbageInfo.garbageType = GarbageType.TYPE_OTHER
                        garbageInfo.totalSize = totalSize
                        garbageInfo.appGarbageName = AppGarbageNameType.SYSTEM_GARBAGE
                        garbageInfo.descp = DescPType.RECOMMENDED_CLEAN_UP
                        garbageList.add(garbageInfo)
                    }
                }
            } catch (e: Exception) {
            } finally {
                cursor?.close()
            }
            // mSystemGarbage is not cleared in this method, so results from earlier runs stay
            // unless clearScanResults ran first.
            mSystemGarbage.addAll(garbageList)
            //内存占用
            val memoryGarbage = GarbageInfoLevelOne()
            memoryGarbage.garbageType = GarbageType.TYPE_MEMORY
            // Subtracts MemFree, Buffers and Cached from MemTotal and multiplies by 1024. For
            // example, 4000000 − (1000000 + 200000 + 1300000) = 1500000, which gives 1536000000.
            // The memory entry is added on every call.
            memoryGarbage.totalSize = (MemInfoReader.readMemInfoValue("MemTotal") -
                    (MemInfoReader.readMemInfoValue("MemFree") + MemInfoReader.readMemInfoValue("Buffers") +
                            MemInfoReader.readMemInfoValue("Cached"))) * 1024
            memoryGarbage.appGarbageName = AppGarbageNameType.MEMORY_CACHE
            memoryGarbage.descp = DescPType.RECOMMENDED_CLEAN_UP
            mSystemGarbage.add(memoryGarbage)
        }
        //扫描应用缓存垃圾
        fun scanQQFiles() {
            var systemCacheList: ArrayList<GarbageInfoLevelTwo>? = null
            // On API 26 and above, cache sizes come from StorageStatsManager. Older versions call
            // getPackageSizeInfo through reflection and wait for a callback for each app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val context = ContextHolder.accessor.context
                val cacheList = arrayListOf<GarbageInfoLevelTwo>()
                val startTime = System.currentTimeMillis()
                if (!isCanceled()) {
                    val resources = context.resources
                    // Looks up the string resource "system_cache" by name in this app's package;
                    // its text becomes appGarbageName for every entry.
                    val identifier = resources.getIdentifier("system_cache", "string", context.packageName)
                    try {
                        val storageStatsManager = context.getSystemService("storagestats") as StorageStatsManager
                        val packageManager = context.packageManager
                        val installedApplications =
                            packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
                        for (applicationInfo in installedApplications) {
                            // Stops after 10000 ms in total, so a device with many apps gets
                            // partial results instead of blocking the caller for longer.
                            if (isCanceled() || System.currentTimeMillis() - startTime > 10000L) {
                                break
                            }
                            //跳过系统应用
                            if ((applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) > 0) {
                                continue
                            }
                            // An IOException from the stats query counts as 0 bytes, and the check
                            // below then skips that app.
                            val cacheBytes = try {
                                storageStatsManager.queryStatsForUid(
                                    applicationInfo.storageUuid,
                                    applicationInfo.uid
                                ).cacheBytes
                            } catch (e: IOException) {
                                e.printStackTrace()
                                0L
                            }
                            // Apps with 0 or 1 byte of cache are not listed.
                            if (cacheBytes <= 1L) {
                                continue
                            }
                            val label = packageManager.getApplicationLabel(applicationInfo).toString()
                            if (isCanceled()) {
                                break
                            }
                            val garbageInfo = GarbageInfoLevelTwo()
                            garbageInfo.packageName = applicationInfo.packageName
                            garbageInfo.garbageType = GarbageType.TYPE_APP_CACHE_IN_SYSTEM
                            garbageInfo.appGarbageName = resources.getString(identifier)
                            garbageInfo.garbageName = label
                            // Every entry starts checked.
                            garbageInfo.isChecked = true
                            garbageInfo.garbageSize = cacheBytes
                            cacheList.add(garbageInfo)
                            if (cacheBytes != 0L) {
                                onSizeFound(cacheBytes)
                            }
                        }
                        // Entries are ordered by GarbageSizeComparator before they are wrapped
                        // below.
                        cacheList.sortWith(GarbageSizeComparator.INSTANCE)
                    } catch (e: Exception) {
                    }
                }
                // Assigned even if an exception ended the loop early, so the entries gathered
                // before the failure are kept.
                systemCacheList = cacheList
            } else {
                val cxt = ContextHolder.accessor.context
                if (!isCanceled()) {
                    val cacheList = arrayListOf<GarbageInfoLevelTwo>()
                    val resources = cxt.resources
                    try {
                        val packageManager = cxt.packageManager
                        val installedApplications =
                            packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
                        if (installedApplications.size > 0) {
                            //通过反射获取应用大小
                            val method = packageManager.javaClass.getMethod(
                                "getPackageSizeInfo",
                                String::class.java,
                                IPackageStatsObserver::class.java
                            )
                            for (applicationInfo in installedApplications) {
                                if (isCanceled()) {
                                    break
                                }
                                //跳过系统应用
                                if ((applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) > 0) {
                                    continue
                                }
                                // Each app gets its own latch, which is handed to GarbageScanTask.
                                // The thread waits in await until that latch is counted down, so
                                // apps are measured one at a time.
                                val appLatch = CountDownLatch(1)
                                method.invoke(
                                    packageManager, applicationInfo.packageName,
                                    GarbageScanTask(
                                        resources, cxt, packageManager, cacheList,
                                        this@GarbageCleanManager, appLatch
                                    )
                                )
                                appLatch.await()
                            }
                        }
                        cacheList.sortWith(GarbageSizeComparator.INSTANCE)
                    } catch (e: Exception) {
                    }
                    systemCacheList = cacheList
                }
            }
            // Builds one top-level app cache entry that holds all the app entries in their sorted
            // order. Its totalSize is their sum; for example, 30 MB and 12 MB give 42 MB. Any
            // earlier appCacheGarbage is replaced.
            if (systemCacheList != null) {
                appCacheGarbage = GarbageInfoLevelOne()
                appCacheGarbage?.appGarbageName = AppGarbageNameType.SYSTEM_CACHE
                appCacheGarbage?.garbageType = GarbageType.TYPE_CACHE
                systemCacheList.forEach {
                    appCacheGarbage!!.subGarbages.add(it)
                    //统计大小
                    appCacheGarbage!!.totalSize += it.garbageSize
                }
            }
        }
}
