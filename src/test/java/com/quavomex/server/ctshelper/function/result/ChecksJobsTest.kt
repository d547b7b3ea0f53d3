package com.quavomex.server.ctshelper.function.result

import com.quavomex.server.ctshelper.cleanlib.waitFor
import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.wifi.SupplicantState
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import ads.TestAds
import ads.AdsSdk
import app.clean.storage.SpUtils
import app.databinding2.ListBinding
import app.databinding2.SecCheckBinding
import app.databinding2.ToolsBinding
import app.permission.ButtonDialog
import app.pelvatia.HardwareResultHeader
import app.result.ui.PerResultBean
import app.result.ui.PerResultViewModel
import app.seccheck.ui.SecCheckHeaderProvider
import app.wifi.helper.core.feature.battery.BatteryResultInfo
import com.blankj.utilcode.util.UtilsFileProvider
import com.quavomex.server.ctshelper.R
import com.quavomex.server.ctshelper.base.PerBaseAdAdapter
import com.quavomex.server.ctshelper.function.ads.AdsPageName.AdsPage
import com.quavomex.server.ctshelper.function.battery.PerBatteryOptActivity
import com.quavomex.server.ctshelper.function.norrebex.PerNorreBexActivity
import com.quavomex.server.ctshelper.function.phonenumber.PerPhoneNumberActivity
import com.quavomex.server.ctshelper.function.hardwareac.PerPelvaTiaActivity
import com.quavomex.server.ctshelper.function.seccheck.PerSecCheckActivity
import com.quavomex.server.ctshelper.function.setting.PerSettingActivity
import com.quavomex.server.ctshelper.function.tools.PerToolActivity
import com.quavomex.server.ctshelper.function.velocity.PerVelocityActivity
import com.quavomex.server.ctshelper.function.wifilist.WifiManagerHelper
import com.quavomex.server.ctshelper.util.DecodeUtil
import com.quavomex.server.ctshelper.utils.ReportKeyEventUtils
import com.zenralix.uniads.UniAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import standin.StandInServer
import java.net.InetAddress
import java.util.concurrent.TimeUnit

/**
 * The security check, hardware speed-up, battery saving, result page and tools jobs, each started
 * the way the app starts it, on a connected network named "Lab".
 */
@RunWith(RobolectricTestRunner::class)
class ChecksJobsTest {

    private val ssid = "\"Lab\""
    private lateinit var host: FragmentActivity

    @Before
    fun setUp() {
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID("Lab")
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED)
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.20"))
        shadowOf(info).setRssi(-45)
        shadowOf(info).setLinkSpeed(144)
        shadowOf(info).setMacAddress("02:00:00:aa:bb:cc")
        shadowOf(WifiManagerHelper.wifiManager!!).setConnectionInfo(info)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The features with a cooldown were last used long before.
        val longBefore = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(2)
        SpUtils.putLong("SEC_CHECK_COLD_TIME_" + DecodeUtil.md5(ssid), longBefore)
        SpUtils.putLong("HARDWARE_OPTING_TIME", longBefore)
        SpUtils.putLong("DEEP_ACC_CLEAN_TIME", longBefore)
    }

    private fun nextStarted(from: android.app.Activity = host): Intent =
        shadowOf(from).nextStartedActivity ?: throw AssertionError("nothing started")

    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS)

    private fun texts(group: LinearLayout): List<String> = (0 until group.childCount).map { i ->
        val row = group.getChildAt(i) as LinearLayout
        (0 until row.childCount).mapNotNull { (row.getChildAt(it) as? TextView)?.text?.toString() }.joinToString(" ")
    }

    private fun assertResultPage(intent: Intent, header: Class<*>, page: AdsPage) {
        assertEquals(PerResultActivity::class.java.name, intent.component!!.className)
        assertEquals(header, intent.getParcelableExtra<android.os.Parcelable>("key_header_provider")!!.javaClass)
        assertEquals(page, intent.getSerializableExtra("adsPageName"))
    }

    @Test
    fun securityCheckShowsTheNetworkAndOpensTheResultThenCoolsDown() {
        assertTrue(PerSecCheckActivity.launchWithLocation(host, "home"))
        val start = nextStarted()
        assertEquals(PerSecCheckActivity::class.java.name, start.component!!.className)
        assertEquals(ssid, start.getStringExtra("ssid"))

        val activity = Robolectric.buildActivity(PerSecCheckActivity::class.java, start).setup().get()
        val binding = activity.binding as SecCheckBinding
        waitFor(15_000) { binding.linearFourth.childCount > 0 }
        assertEquals("WiFi信息", binding.titleText.text.toString())
        val network = texts(binding.linearFourth)
        assertEquals("WiFi名称: Lab", network[0])
        assertEquals("信号强度: 强", network[1])
        assertTrue(network.contains("最大连接速度: 144Mbps"))
        assertTrue(network.contains("分配的IP地址: 192.168.1.20"))
        assertTrue(network.contains("WiFi的MAC地址: 02:00:00:aa:bb:cc"))
        val checks = texts(binding.linearThird)
        assertEquals(8, checks.size)
        assertTrue(checks.contains("网络软硬件资源配置 未优化"))
        assertEquals(View.GONE, binding.linearFirst.visibility)

        // The timed check: the network facts expand first, then the check rows, then the result.
        idleFor(5)
        assertEquals(View.VISIBLE, binding.linearFirst.visibility)
        assertEquals(View.GONE, binding.linearSecond.visibility)
        idleFor(5)
        assertEquals(View.VISIBLE, binding.linearSecond.visibility)
        idleFor(2)
        assertResultPage(nextStarted(activity), SecCheckHeaderProvider::class.java, AdsPage.SECURITY_CHECK)
        assertTrue(activity.isFinishing)
        val checked = SpUtils.getLong("SEC_CHECK_COLD_TIME_" + DecodeUtil.md5(ssid), 0L)
        assertTrue(System.currentTimeMillis() - checked < 60_000L)

        // Within 30 minutes the same network goes straight to the result page.
        assertTrue(PerSecCheckActivity.launchWithLocation(host, "home"))
        assertResultPage(nextStarted(), SecCheckHeaderProvider::class.java, AdsPage.SECURITY_CHECK)
    }

    @Test
    fun securityCheckStopsWhenTheNetworkGoesAndNeedsOneToStart() {
        val app = RuntimeEnvironment.getApplication()
        startUtilLibrary()
        val activity = Robolectric.buildActivity(PerSecCheckActivity::class.java,
            Intent(host, PerSecCheckActivity::class.java).putExtra("ssid", ssid)).setup().get()
        val binding = activity.binding as SecCheckBinding
        waitFor(15_000) { binding.linearFourth.childCount > 0 }
        // The network goes mid-check; the system's connectivity broadcast reaches the Wi-Fi helper's receiver.
        shadowOf(WifiManagerHelper.wifiManager!!).setConnectionInfo(ShadowWifiInfo.newInstance())
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        WifiManagerHelper.WifiReceiver().onReceive(app, Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        waitFor(15_000) { activity.dialogFragment?.isDialogShowing == true }
        val dialog = activity.dialogFragment!!
        assertEquals("网络错误，请稍后再试", dialog.binding.mTextSecond.text.toString())
        idleFor(12)
        assertEquals(View.GONE, binding.linearFirst.visibility)
        assertNull(shadowOf(activity).nextStartedActivity)
        dialog.binding.mTextFirst.performClick()
        assertTrue(activity.isFinishing)

        // Without any network the check does not start.
        assertFalse(PerSecCheckActivity.launchWithLocation(host, "home"))
        assertNull(shadowOf(host).nextStartedActivity)
    }

    @Test
    fun securityCheckWaitsForItsPermissionDialogAndRunsWhateverIsAnswered() {
        val app = RuntimeEnvironment.getApplication()
        val asked = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
        shadowOf(app).denyPermissions(*asked)
        assertTrue(PerSecCheckActivity.launchWithLocation(host, "home"))
        val start = nextStarted()
        val activity = Robolectric.buildActivity(PerSecCheckActivity::class.java, start).setup().get()
        val binding = activity.binding as SecCheckBinding
        waitFor(15_000) { activity.supportFragmentManager.findFragmentByTag("sec-check") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("sec-check") as ButtonDialog
        assertTrue(dialog.binding.title.text.endsWith("需要手机定位、手机信息权限来开启安全检测的全部功能"))
        idleFor(12)
        assertEquals(View.GONE, binding.linearFirst.visibility)

        // "立即开启" asks the system for both; the user denies them and the check runs all the same.
        dialog.binding.rightBtn.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(activity).action)
        assertEquals(9, request.requestCode)
        assertEquals(asked.toList(), request.requestedPermissions.toList())
        assertTrue(app.getSharedPreferences("permission_sp", Context.MODE_PRIVATE).getBoolean(asked[1], false))
        activity.onRequestPermissionsResult(9, asked, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        idleFor(12)
        assertResultPage(nextStarted(activity), SecCheckHeaderProvider::class.java, AdsPage.SECURITY_CHECK)

        // "暂不开启" starts the check without asking.
        val second = Robolectric.buildActivity(PerSecCheckActivity::class.java, start).setup().get()
        waitFor(15_000) { second.supportFragmentManager.findFragmentByTag("sec-check") != null }
        (second.supportFragmentManager.findFragmentByTag("sec-check") as ButtonDialog).binding.leftBtn.performClick()
        idleFor(12)
        assertNull(shadowOf(second).lastRequestedPermission)
        assertResultPage(nextStarted(second), SecCheckHeaderProvider::class.java, AdsPage.SECURITY_CHECK)
    }

    @Test
    fun hardwareSpeedUpWaitsStoresItsTimeAndOpensTheResultThenCoolsDown() {
        assertTrue(PerPelvaTiaActivity.Companion.start(host, "home"))
        val start = nextStarted()
        assertEquals(PerPelvaTiaActivity::class.java.name, start.component!!.className)

        val activity = Robolectric.buildActivity(PerPelvaTiaActivity::class.java, start).setup().get()
        idleFor(7)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        idleFor(4)
        assertResultPage(nextStarted(activity), HardwareResultHeader::class.java, AdsPage.HARDWARE)
        assertTrue(System.currentTimeMillis() - SpUtils.getLong("HARDWARE_OPTING_TIME", 0L) < 60_000L)

        assertTrue(PerPelvaTiaActivity.Companion.start(host, "home"))
        assertResultPage(nextStarted(), HardwareResultHeader::class.java, AdsPage.HARDWARE)
    }

    @Test
    fun batterySavingWaitsStoresItsTimeAndOpensTheResultThenShowsItAtOnce() {
        PerBatteryOptActivity.launch(host, "home")
        val start = nextStarted()
        assertEquals(PerBatteryOptActivity::class.java.name, start.component!!.className)

        val activity = Robolectric.buildActivity(PerBatteryOptActivity::class.java, start).setup().get()
        waitFor(15_000) { shadowOf(activity).peekNextStartedActivity() != null }
        val result = nextStarted(activity)
        assertResultPage(result, BatteryResultInfo::class.java, AdsPage.BATTERY_SAVING)
        assertEquals("已完成优化", result.getParcelableExtra<BatteryResultInfo>("key_header_provider")!!.text)
        waitFor(15_000) { RuntimeEnvironment.getApplication().getSharedPreferences("battery", Context.MODE_PRIVATE).contains("time") }

        PerBatteryOptActivity.launch(host, "home")
        val again = nextStarted()
        assertResultPage(again, BatteryResultInfo::class.java, AdsPage.BATTERY_SAVING)
        assertEquals("已经提升续航", again.getParcelableExtra<BatteryResultInfo>("key_header_provider")!!.text)
    }

    @Test
    fun batterySavingAsksForStorageAndRunsOnceTheSystemAnswers() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        PerBatteryOptActivity.launch(host, "home")
        val activity = Robolectric.buildActivity(PerBatteryOptActivity::class.java, nextStarted()).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.fragment!!.childFragmentManager.findFragmentByTag("battery") as ButtonDialog
        assertTrue(dialog.binding.title.text.endsWith("需要手机存储权限来开启电池优化的全部功能"))

        dialog.binding.rightBtn.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(activity).action)
        assertEquals(9, request.requestCode)
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        assertTrue(app.getSharedPreferences("permission_sp", Context.MODE_PRIVATE)
            .getBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, false))
        // The user grants it; the result reaches the screen's fragment, which starts the run.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.onRequestPermissionsResult(9, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        waitFor(15_000) { shadowOf(activity).peekNextStartedActivity() != null }
        assertResultPage(nextStarted(activity), BatteryResultInfo::class.java, AdsPage.BATTERY_SAVING)
    }

    @Test
    fun resultPageShowsItsHeaderRecommendationsAndAdAndOpensOne() {
        // The page reports its key event and its ad to the stand-in server.
        val server = StandInServer.start().pointApp()
        ReportKeyEventUtils.reportUrl = server.url("/cm/addiction-report")
        ReportKeyEventUtils.reportedEvents = HashSet()
        // The policy turns the page's native slot on, served by one provider.
        TestAds.fill(UniAds.AdsProvider.GDT, UniAds.AdsType.NATIVE_EXPRESS, null, AdsPage.SECURITY_CHECK.nativeAdPage)
        // Deep acceleration and battery saving were used just before: they cool down.
        SpUtils.putLong("DEEP_ACC_CLEAN_TIME", System.currentTimeMillis() - 60_000L)
        RuntimeEnvironment.getApplication().getSharedPreferences("battery", Context.MODE_PRIVATE)
            .edit().putLong("time", System.currentTimeMillis() - 60_000L).commit()
        PerResultActivity.start(host, SecCheckHeaderProvider(), AdsPage.SECURITY_CHECK)
        val activity = Robolectric.buildActivity(PerResultActivity::class.java, nextStarted()).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val binding = activity.binding as ListBinding
        val header = binding.frameLayout.getChildAt(0)
        assertEquals("当前网络有1个威胁", header.findViewById<TextView>(R.id.text).text.toString())
        assertEquals(View.VISIBLE, header.findViewById<View>(R.id.tv_action).visibility)

        // The native ad comes in as the second row.
        waitFor(15_000) { activity.adapter.itemCount == 4 }
        assertTrue(activity.adapter.getItem(1) is PerBaseAdAdapter.AdBean)
        val list = binding.recyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        assertEquals(1, list.getChildAt(1).findViewById<android.view.ViewGroup>(R.id.ad_container).childCount)
        val titles = (0 until list.childCount).filter { it != 1 }
            .associateBy { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
        assertEquals(setOf("防蹭网检测", "网络测速", "号码归属地查询"), titles.keys)

        list.getChildAt(titles.getValue("网络测速")).performClick()
        assertEquals(PerVelocityActivity::class.java.name, nextStarted(activity).component!!.className)
        assertTrue(activity.isFinishing)
        assertEquals(5, server.api.keyEvents.poll(10, TimeUnit.SECONDS)!!.eventId)
        System.clearProperty(AdsSdk.REPORT_URL_PROPERTY)
        server.close()
    }

    @Test
    fun resultPageCanRecommendEachRowThatIsNotCoolingDown() {
        // After battery saving no row cools down: three are shown at a time, each one, the last too, in turn.
        val shown = HashSet<PerResultBean>()
        repeat(20) {
            PerResultActivity.start(host, BatteryResultInfo("已经提升续航"), AdsPage.BATTERY_SAVING)
            val activity = Robolectric.buildActivity(PerResultActivity::class.java, nextStarted()).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            (0 until activity.adapter.itemCount).map { activity.adapter.getItem(it) }
                .filterIsInstance<PerResultBean>().forEach { shown.add(it) }
            activity.finish()
        }
        assertEquals(PerResultViewModel.beanByType.values.toSet(), shown)
    }

    @Test
    fun toolsScreenShowsMemoryAndBatteryAndOpensSettingsAndItsEntries() {
        // 1.5 GB of 4 GB free; 64 % charge, 3000 mAh left at 500 mA drawn.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(
            ActivityManager.MemoryInfo().apply { availMem = 1_500_000_000L; totalMem = 4_000_000_000L })
        val battery = app.getSystemService(BatteryManager::class.java)
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 3_000_000)
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, -500_000)
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 64).putExtra(BatteryManager.EXTRA_SCALE, 100))
        val first = openTools()
        assertEquals("剩余电量64% ｜ 预计可用6.0h", (first.binding as ToolsBinding).batteryInfoText.text.toString())
        first.finish()
        // Opened again after battery saving ran: the saved time shows 10 % more.
        app.getSharedPreferences("battery", Context.MODE_PRIVATE).edit().putLong("time", System.currentTimeMillis()).commit()
        val activity = openTools()
        val binding = activity.binding as ToolsBinding
        assertEquals("已用2.5GB ｜ 还有37%可用", binding.memInfoText.text.toString())
        assertEquals("剩余电量64% ｜ 预计可用6.6h", binding.batteryInfoText.text.toString())
        assertTrue(binding.phoneNumberInfoText.text.matches(Regex("已有\\d+人查询过")))

        val settings = (binding.mTitleBar.findViewById<View>(R.id.adContainer) as android.view.ViewGroup).getChildAt(0)
        settings.performClick()
        assertEquals(PerSettingActivity::class.java.name, nextStarted(activity).component!!.className)
        // Each entry opens its feature; a click holds the others off for 500 ms.
        for ((entry, page) in listOf(binding.phoneQueryEntry to PerPhoneNumberActivity::class.java,
                binding.deepAccEntry to PerNorreBexActivity::class.java, binding.batteryEntry to PerResultActivity::class.java)) {
            entry.performClick()
            assertEquals(page.name, nextStarted(activity).component!!.className)
            idleFor(1)
        }
    }

    private fun openTools(): PerToolActivity {
        host.startActivity(Intent(host, PerToolActivity::class.java))
        val activity = Robolectric.buildActivity(PerToolActivity::class.java, nextStarted()).setup().get()
        val binding = activity.binding as ToolsBinding
        waitFor(15_000) { binding.memInfoText.text.isNotEmpty() && binding.phoneNumberInfoText.text.isNotEmpty() }
        return activity
    }
}

/** The system creates the utility library's provider as the app starts; it initialises the library. */
internal fun startUtilLibrary() {
    val app = RuntimeEnvironment.getApplication()
    Robolectric.buildContentProvider(UtilsFileProvider::class.java)
        .create(app.packageManager.resolveContentProvider(app.packageName + ".utilcode.fileprovider", 0)!!)
}
