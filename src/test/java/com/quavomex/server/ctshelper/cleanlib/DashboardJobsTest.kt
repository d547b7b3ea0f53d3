package com.quavomex.server.ctshelper.cleanlib

import app.cache.CacheViewModel
import app.cache.StatsViewModel
import app.clean.storage.SpUtils
import com.quavomex.server.ctshelper.cleanlib.function.clean.garbage.GarbageCleanManager
import com.quavomex.server.ctshelper.cleanlib.function.main.AntiVirusCountLabel
import com.quavomex.server.ctshelper.cleanlib.function.main.AntiVirusExpiredCheck
import com.quavomex.server.ctshelper.cleanlib.function.main.GarbageCleanExpiredCheck
import com.quavomex.server.ctshelper.cleanlib.function.main.GarbageSizeLabel
import com.quavomex.server.ctshelper.cleanlib.function.main.GarbageStatusLabel
import com.quavomex.server.ctshelper.cleanlib.function.main.NetAccelerateExpiredCheck
import com.quavomex.server.ctshelper.cleanlib.function.main.PhoneManagerScoreLabel
import com.quavomex.server.ctshelper.cleanlib.function.main.PhoneOptimizeNeededCheck
import com.quavomex.server.ctshelper.cleanlib.function.main.loadData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DashboardJobsTest {
    @Before
    fun setUp() {
        startLibrary()
    }

    @Test
    fun dashboardShowsTheScannedJunkAndItsLabels() {
        GarbageCleanManager.instance.totalGarbageSize = 123456L
        val stats = StatsViewModel()
        runPumping { stats.loadData() }
        assertEquals(123456L, stats.durationMillis.value)
        assertTrue(stats.progress.value!! in 8..14)
        assertTrue(stats.maxProgress.value!! in 40..59)

        val cache = CacheViewModel()
        val size = GarbageSizeLabel(cache).invoke(true)
        assertTrue(size, size.matches(Regex("\\d+\\.\\d@(B|KB|MB|GB)")))
        assertEquals(size, GarbageSizeLabel(cache).invoke(true))
        assertEquals("手机已经", GarbageSizeLabel(cache).invoke(false))
        val risks = AntiVirusCountLabel(cache).invoke(true)
        assertTrue(risks, risks.matches(Regex("[234]@项")))
        assertEquals(risks, AntiVirusCountLabel(cache).invoke(true))
        assertEquals("垃圾待清理", GarbageStatusLabel(true))
    }

    @Test
    fun withNothingScannedTheDashboardEstimatesFromMemory() {
        GarbageCleanManager.instance.totalGarbageSize = 0L
        val stats = StatsViewModel()
        runPumping { stats.loadData() }
        assertTrue(stats.durationMillis.value!! > 0L)
    }

    @Test
    fun checksTurnDueAfterTheirCooldowns() {
        val now = System.currentTimeMillis()
        SpUtils.putLong("pre_garbage_clean_time", now)
        SpUtils.putLong("pre_anti_virus_time", now - 5 * 3600000L)
        SpUtils.putLong("pre_wifi_accelerate_time", now - 7 * 3600000L)
        SpUtils.putLong("phone_manager_optimize_time", now - 6 * 60000L)
        assertFalse(GarbageCleanExpiredCheck())
        assertFalse(AntiVirusExpiredCheck())
        assertTrue(NetAccelerateExpiredCheck())
        assertTrue(PhoneOptimizeNeededCheck())
        assertTrue(PhoneManagerScoreLabel(true).matches(Regex("(5\\d|6\\d)@分")))
        SpUtils.putLong("pre_garbage_clean_time", now - 6 * 60000L)
        assertTrue(GarbageCleanExpiredCheck())
    }
}
