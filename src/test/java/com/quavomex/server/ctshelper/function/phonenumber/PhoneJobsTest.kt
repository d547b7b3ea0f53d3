package com.quavomex.server.ctshelper.function.phonenumber

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.permission.ConfirmDialog
import app.result.ui.PerResultViewModel
import app.wifi.helper.core.feature.battery.BatteryResultInfo
import com.quavomex.server.ctshelper.function.ads.AdsPageName.AdsPage
import com.quavomex.server.ctshelper.function.result.PerResultActivity
import com.quavomex.server.ctshelper.function.result.PerResultType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration
import java.util.Locale

/**
 * The phone number lookup as the result page's row opens it: 11 digits at most, a number offered from the
 * clipboard, region and carrier of a Chinese mobile number from libphonenumber's offline data.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN")
class PhoneJobsTest {

    private val locale = Locale.getDefault()

    @After
    fun tearDown() {
        Locale.setDefault(locale)
    }

    private fun network(connected: Boolean) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = ShadowNetworkInfo.newInstance(
            if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, connected, connected
        )
        shadowOf(cm).setActiveNetworkInfo(if (connected) info else null)
    }

    /** A job's result page, and a click on its phone lookup row (the rows are picked at random). */
    private fun clickPhoneRowOnTheResultPage(): PerResultActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PerResultActivity.start(host, BatteryResultInfo("已经提升续航"), AdsPage.BATTERY_SAVING)
        val page = Robolectric.buildActivity(PerResultActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        page.adapter.listener.onItemClick(PerResultViewModel.beanByType[PerResultType.PHONE_NUMBER_QUERY]!!)
        return page
    }

    @Test
    fun looksUpRegionAndCarrierOfAMobileNumberFromTheClipboard() {
        Locale.setDefault(Locale.CHINA)
        network(true)
        val app = RuntimeEnvironment.getApplication()
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("n", "13800138000"))
        val page = clickPhoneRowOnTheResultPage()
        assertTrue(page.isFinishing)
        val intent: Intent = shadowOf(page).nextStartedActivity
        assertEquals("finish_page", intent.getStringExtra("source"))
        val activity = Robolectric.buildActivity(PerPhoneNumberActivity::class.java, intent).setup().get()
        val binding = activity.binding

        // the clipboard number is offered 600 ms after the page starts
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(View.VISIBLE, binding.thirdText.visibility)
        assertEquals("点击输入：13800138000", binding.thirdText.text.toString())
        binding.thirdText.performClick()
        assertEquals("13800138000", binding.editText.text.toString())
        assertTrue(binding.frameLayout.isEnabled)

        binding.frameLayout.performClick()
        assertEquals("13800138000", binding.firstText.text.toString())
        val result = binding.secondText.text.toString()
        assertEquals(View.VISIBLE, binding.secondText.visibility)
        assertTrue(result, result.startsWith("北京") && result.endsWith("中国移动"))

        // input is capped at 11 digits; a number no plan knows gets the code's "未知"
        binding.editText.setText("1234567890123")
        assertEquals("12345678901", binding.editText.text.toString())
        binding.frameLayout.performClick()
        assertEquals("未知", binding.secondText.text.toString())
        binding.editText.setText("138")
        assertFalse(binding.frameLayout.isEnabled)
    }

    @Test
    fun theQueryButtonStartsOffAndTheFieldTakesDigitsOnly() {
        network(true)
        (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("n", "1380013800_"))
        val page = clickPhoneRowOnTheResultPage()
        val binding = Robolectric.buildActivity(PerPhoneNumberActivity::class.java, shadowOf(page).nextStartedActivity).setup().get().binding
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertNotEquals(View.VISIBLE, binding.thirdText.visibility)
        assertFalse(binding.frameLayout.isEnabled)
        assertEquals(0.4f, binding.frameLayout.alpha)
        for (key in intArrayOf(KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_MINUS, KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_3)) {
            binding.editText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
            binding.editText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
        }
        assertEquals("13", binding.editText.text.toString())
        assertFalse(binding.frameLayout.isEnabled)
    }

    @Test
    fun withoutNetworkTheResultPageShowsTheNoticeAndStays() {
        network(false)
        val page = clickPhoneRowOnTheResultPage()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(page).nextStartedActivity)
        assertFalse(page.isFinishing)
        assertTrue(page.supportFragmentManager.fragments.any { it is ConfirmDialog })
    }
}
