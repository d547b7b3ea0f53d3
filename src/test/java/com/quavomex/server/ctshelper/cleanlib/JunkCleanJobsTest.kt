package com.quavomex.server.ctshelper.cleanlib

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.SystemClock
import app.model.clean.JunkCleanViewModel
import com.alibaba.fastjson.JSON
import com.quavomex.server.ctshelper.cleanlib.function.clean.CleanViewModelCleanAllSelected
import com.quavomex.server.ctshelper.cleanlib.function.clean.CleanViewModelLoadExpandData
import com.quavomex.server.ctshelper.cleanlib.function.clean.garbage.AppGarbageNameType
import com.quavomex.server.ctshelper.cleanlib.function.clean.garbage.DescPType
import com.quavomex.server.ctshelper.cleanlib.function.clean.garbage.GarbageCleanManager
import com.quavomex.server.ctshelper.cleanlib.function.clean.garbage.GarbageInfoLevelOne
import com.quavomex.server.ctshelper.cleanlib.function.clean.garbage.GarbageType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JunkCleanJobsTest {
    private lateinit var store: TestMediaStore

    @Before
    fun setUp() {
        store = startLibrary()
        // The platform's clock (DateUtils.isToday) reads the same day as the library.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mm" }
        })
        GarbageCleanManager.instance.getConfigPreferences()!!.edit().clear().commit()
    }

    private fun scan(vm: JunkCleanViewModel) = runPumping { CleanViewModelLoadExpandData(vm).invoke() }

    @Test
    fun scansGroupsAndCleansJunkFromPlacedFiles() {
        val log = placeFile("tencent/MicroMsg/xlog/a.log", 300)
        val ad = placeFile("tencent/MicroMsg/sns_ad_landingpages/b.jpg", 200)
        val leftover = placeFile("tencent/MobileQQ/log/c.log", 100)
        val apk = placeFile("Download/old.apk", 500).also { store.add(it, "application/vnd.android.package-archive") }
        val thumb = placeFile(".thumbnails/t.jpg", 50).also { it.setExecutable(true); store.add(it, "image/jpeg") }

        val vm = JunkCleanViewModel()
        scan(vm)
        val groups = vm.groupsLiveData.value!!
        assertEquals(5, groups.size)
        val cache = groups[0].first { it.garbageInfo!!.appPackageName == "com.tencent.mm" }.garbageInfo!!
        assertEquals(300L, cache.totalSize)
        assertEquals(log.parent, cache.subGarbages.single().filecatalog)
        assertEquals(200L, groups[1].single().garbageInfo!!.totalSize)
        assertEquals(GarbageType.TYPE_REMAIN_DATA, groups[2].single().garbageInfo!!.garbageType)
        assertEquals(apk.path, groups[3].single().garbageInfo!!.garbageCatalog)
        assertEquals(DescPType.DAMAGED_INSTALLATION_PACKAGE, groups[3].single().garbageInfo!!.descp)
        assertEquals(50L, groups[4].first { it.nameType == AppGarbageNameType.SYSTEM_GARBAGE }.garbageInfo!!.totalSize)
        assertTrue(vm.totalSizeLiveData.value!! >= 1150L)

        // The clean posts the scanned size and reads it back after a 500 ms pause, which on a device
        // lets the main thread deliver it; Robolectric's SystemClock.sleep does not wait.
        vm.cleanedSizeLiveData.value = vm.scannedSizeLiveData.value
        runPumping { CleanViewModelCleanAllSelected(vm).invoke() }
        assertEquals(true, vm.flagLiveData.value)
        for (file in listOf(log, ad, leftover, apk, thumb)) assertFalse(file.path, file.exists())
        val prefs = GarbageCleanManager.instance.getConfigPreferences()!!
        assertEquals(1, prefs.getInt("today_clean_count", 0))
        runPumping { CleanViewModelCleanAllSelected(vm).invoke() }
        assertEquals(2, prefs.getInt("today_clean_count", 0))
    }

    @Test
    fun scanWithinThreeMinutesReusesTheSavedResult() {
        scan(JunkCleanViewModel())
        placeFile("tencent/MicroMsg/xlog/late.log", 300)
        val vm = JunkCleanViewModel()
        scan(vm)
        assertTrue(vm.groupsLiveData.value!![0].none { it.garbageInfo!!.appPackageName == "com.tencent.mm" })
        GarbageCleanManager.instance.getConfigPreferences()!!.edit().putLong("last_scan_time", 0L).commit()
        scan(vm)
        assertTrue(vm.groupsLiveData.value!![0].any { it.garbageInfo!!.appPackageName == "com.tencent.mm" })
    }

    @Test
    fun cleanOnAnotherDayRestartsTheDailyCount() {
        val prefs = GarbageCleanManager.instance.getConfigPreferences()!!
        prefs.edit().putLong("last_clean_time", System.currentTimeMillis() - 2 * 86400000L).putInt("today_clean_count", 5).commit()
        runPumping { CleanViewModelCleanAllSelected(JunkCleanViewModel()).invoke() }
        assertEquals(1, prefs.getInt("today_clean_count", 0))
    }

    @Test
    fun savedResultsAreReadBackByANewManager() {
        val manager = GarbageCleanManager()
        manager.mAllAdGarbage.add(GarbageInfoLevelOne(garbageType = GarbageType.TYPE_AD, appGarbageName = AppGarbageNameType.ADVERTISING_FOR, extName = "微信", totalSize = 42L))
        manager.computeTotalSize()
        manager.saveToPreferences()
        val reread = GarbageCleanManager()
        assertEquals(manager.mAllAdGarbage, reread.mAllAdGarbage)
        assertEquals(42L, reread.totalGarbageSize)
        assertEquals("微信", JSON.parseArray(manager.getConfigPreferences()!!.getString("last_scan_all_ad_garbage", null), GarbageInfoLevelOne::class.java)[0].extName)
        // A later scan that finds no ads leaves none to read back.
        manager.mAllAdGarbage.clear()
        manager.saveToPreferences()
        assertTrue(GarbageCleanManager().mAllAdGarbage.isEmpty())
    }
}
