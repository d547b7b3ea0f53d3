package com.quavomex.server.ctshelper.cleanlib

import android.app.Activity
import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Process
import android.os.UserHandle
import android.service.notification.StatusBarNotification
import android.text.SpannableString
import app.clean.storage.CleanTask
import app.database.LockedAppEntity
import app.model.virus.VirusItemInfo
import com.quavomex.server.ctshelper.cleanlib.common.utils.ProcessObservable
import com.quavomex.server.ctshelper.cleanlib.common.utils.State
import com.quavomex.server.ctshelper.cleanlib.function.antivirus.AntiVirusManager
import com.quavomex.server.ctshelper.cleanlib.function.locker.model.DatabaseModule
import com.quavomex.server.ctshelper.cleanlib.function.memory.MemoryAccelerateViewModel
import com.quavomex.server.ctshelper.cleanlib.function.notification.service.NotificationObserverService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowUsageStatsManager
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DeviceJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        startLibrary()
    }

    @After
    fun tearDown() {
        NotificationObserverService.instance?.onListenerDisconnected()
    }

    @Test
    fun antiVirusCheckMarksEachItemAndStoresResultAndTime() {
        val start = System.currentTimeMillis()
        val items = listOf(VirusItemInfo(), VirusItemInfo(), VirusItemInfo())
        runBlocking { AntiVirusManager.instance.scanEachItem(items) }
        assertTrue(items.all { it.isComplete })
        val prefs = app.getSharedPreferences("anti_virus", Context.MODE_PRIVATE)
        assertEquals("{\"risk\":\"[]\"}", prefs.getString("key_anti_virus_result", null))
        assertTrue(prefs.getLong("last_check_time", 0L) >= start)
    }

    private fun runningApp(packageName: String, flags: Int = 0) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = ApplicationInfo().apply { this.packageName = packageName; this.flags = flags }
        })
        val now = System.currentTimeMillis()
        shadowOf(app.getSystemService(UsageStatsManager::class.java)).addUsageStats(
            UsageStatsManager.INTERVAL_BEST,
            ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(packageName)
                .setFirstTimeStamp(now - 1000).setLastTimeStamp(now).setLastTimeUsed(now).build()
        )
    }

    private fun allowUsageStats() = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)

    @Test
    fun memoryAccelerationListsAndKillsBackgroundApps() {
        allowUsageStats()
        runningApp("com.example.game")
        val vm = MemoryAccelerateViewModel()
        runPumping { vm.loadMemoryAppInfo() }
        val listed = vm.mMemoryAppInfo.value!!.single()
        assertEquals("com.example.game", listed.packageName)
        assertTrue(listed.appMemoryUsed in 50.0..120.0)
        runPumping { vm.startSpeedUp() }
        assertEquals("com.example.game", shadowOf(app.getSystemService(ActivityManager::class.java)).backgroundPackage)
        assertEquals(0, vm.mMemoryAppCount.value)
        assertEquals(true, vm.mCleanAppCompleteState.value)
    }

    @Test
    fun memoryScanSkipsSystemExcludedAndJustKilledApps() {
        allowUsageStats()
        runningApp("com.example.killed")
        runningApp("com.example.system", ApplicationInfo.FLAG_SYSTEM)
        runningApp("com.ss.android.ugc.aweme")
        val vm = MemoryAccelerateViewModel()
        runPumping { vm.loadMemoryAppInfo() }
        assertEquals(listOf("com.example.killed"), vm.mMemoryAppInfo.value!!.map { it.packageName })
        runPumping { vm.startSpeedUp() }
        runPumping { vm.loadMemoryAppInfo() }
        assertTrue(vm.mMemoryAppInfo.value!!.isEmpty())
        assertEquals(true, vm.mCleanAppCompleteState.value)
    }

    @Test
    fun appLockStoresLocksAndUnlocks() {
        val module = DatabaseModule.instance
        module.init(app)
        waitFor { runCatching { module.appsDao }.isSuccess }
        module.lockApps(listOf(LockedAppEntity("com.tencent.mm/LauncherUI"), LockedAppEntity("com.tencent.mobileqq/SplashActivity")))
        waitFor { runBlocking(Dispatchers.IO) { module.appsDao.getAll().size == 2 } }
        module.unlockApp("com.tencent.mm/LauncherUI")
        waitFor { runBlocking(Dispatchers.IO) { module.appsDao.getAll().size == 1 } }
        module.getLockedApps()
        waitFor { module.lockedApps.value != null }
        assertEquals(listOf(LockedAppEntity("com.tencent.mobileqq/SplashActivity")), module.lockedApps.value)
    }

    private fun post(service: NotificationObserverService, text: CharSequence) {
        val notification = Notification.Builder(app, "chat").setContentTitle("张三").setContentText(text)
            .setContentIntent(PendingIntent.getActivity(app, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)).build()
        service.onNotificationPosted(
            StatusBarNotification("com.tencent.mm", "com.tencent.mm", 1, null, 0, 0, notification, UserHandle.getUserHandleForUid(0), null, 1000L)
        )
    }

    @Test
    fun redPacketNotificationBecomesTheAppsOwnAlert() {
        val service = Robolectric.setupService(NotificationObserverService::class.java)
        service.onListenerConnected()
        post(service, "[微信红包]恭喜发财，大吉大利")
        val alert = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(10001)
        assertEquals("红包来了！", alert.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("微信上收到一个红包", alert.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("red_packet_notify_channel", alert.channelId)
    }

    @Test
    fun onlyRedPacketsPostedWhileConnectedRaiseAlerts() {
        val service = Robolectric.setupService(NotificationObserverService::class.java)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        post(service, "[QQ红包]before connect")
        service.onListenerConnected()
        post(service, "晚上吃什么")
        assertNull(notifications.getNotification(10001))
        // messaging apps post styled text
        post(service, SpannableString("[QQ红包]恭喜发财"))
        assertEquals("QQ上收到一个红包", notifications.getNotification(10001).extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun processStateFollowsStartedActivitiesAsAppRegistersIt() {
        val observable = ProcessObservable.getInstance()
        // The state outlives the application of an earlier test: start from a new process's.
        observable.state.value = CleanTask(State.UNKNOWN, null)
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals(State.FOREGROUND, observable.state.value!!.state)
        assertEquals(listOf(activity.get()), observable.state.value!!.activities)
        activity.pause().stop()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals(State.BACKGROUND, observable.state.value!!.state)
    }
}
