package com.quavomex.server.ctshelper.function.norrebex

import com.quavomex.server.ctshelper.cleanlib.runUntil
import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.clean.storage.SpUtils
import app.databinding2.BaseTitleBinding
import app.norrebex.ui.PowerAccelerateHeader
import app.norrebex.ui.ScanResultFragment
import app.permission.TaskRunCancelableDialog
import com.quavomex.server.ctshelper.function.result.PerResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowUsageStatsManager
import java.time.Duration

/**
 * Deep acceleration as the result page starts it: the usage-access guide without access; with it the
 * background apps are listed, closed and counted, the time stored and the result page opened; within
 * the hour after a clean the result page opens at once.
 */
@RunWith(RobolectricTestRunner::class)
class NorreBexJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun usageAccess(mode: Int) {
        val appOps = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, mode)
    }

    private fun start(): PerNorreBexActivity {
        SpUtils.putLong("DEEP_ACC_CLEAN_TIME", 0L)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertTrue(PerNorreBexActivity.companion.start(host, "finish_page"))
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(PerNorreBexActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(PerNorreBexActivity::class.java, intent).setup().get()
    }

    @Test
    fun withoutUsageAccessTheGuideShowsTheTwoStepsOverTheSettings() {
        usageAccess(AppOpsManager.MODE_IGNORED)
        val activity = start()
        val dialog = activity.supportFragmentManager.findFragmentByTag("usage-permission") as TaskRunCancelableDialog
        dialog.binding.cancelBtn.performClick()
        val guideIntent = shadowOf(activity).nextStartedActivity
        assertEquals(PerUsageSettingActivity::class.java.name, guideIntent.component!!.className)

        val guide = Robolectric.buildActivity(PerUsageSettingActivity::class.java, guideIntent).setup().get()
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(guide).nextStartedActivity.action)
        assertEquals(View.GONE, guide.step1View.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(View.VISIBLE, guide.step1View.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertEquals(View.GONE, guide.step1View.visibility)
        assertEquals(View.VISIBLE, guide.step2View.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertTrue(guide.isFinishing)
    }

    @Test
    fun withUsageAccessTheBackgroundAppsAreClosedAndCounted() {
        usageAccess(AppOpsManager.MODE_ALLOWED)
        val game = PackageInfo().apply {
            packageName = "com.example.racing"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.racing"; flags = 0 }
        }
        shadowOf(app.packageManager).installPackage(game)
        val usage = app.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val now = System.currentTimeMillis()
        shadowOf(usage).addUsageStats(UsageStatsManager.INTERVAL_BEST,
            ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName("com.example.racing")
                // in use from 5 s ago on, so it falls in the cleaner's window however slow the host is
                .setFirstTimeStamp(now - 5000).setLastTimeStamp(now + 600000).setLastTimeUsed(now).build())
        val activity = start()
        val scan = activity.supportFragmentManager.fragments.first { it is ScanResultFragment } as ScanResultFragment
        val binding = scan.binding as BaseTitleBinding
        runUntil(15_000) { binding.countText.text.toString() == "1" }
        assertEquals(1, scan.adapter.data.size)

        binding.actionButton.performClick()
        runUntil(15_000) { activity.isFinishing }
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        assertEquals("com.example.racing", shadowOf(am).backgroundPackage)
        assertTrue(System.currentTimeMillis() - SpUtils.getLong("DEEP_ACC_CLEAN_TIME", 0L) < 60000)
        val result: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(PerResultActivity::class.java.name, result.component!!.className)
        val header = result.getParcelableExtra<PowerAccelerateHeader>("key_header_provider")!!
        assertEquals("强力加速已完成", header.text)
        assertEquals("强力加速", header.getTitle(activity))
    }

    @Test
    fun withinTheHourAfterACleanTheResultPageOpensAtOnce() {
        SpUtils.putLong("DEEP_ACC_CLEAN_TIME", System.currentTimeMillis() - 60000)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertTrue(PerNorreBexActivity.companion.start(host, "finish_page"))
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(PerResultActivity::class.java.name, intent.component!!.className)
        val header = intent.getParcelableExtra<PowerAccelerateHeader>("key_header_provider")
        assertNotNull(header)
        assertEquals("您的手机已经飞快", header!!.text)
    }
}
