package com.quavomex.server.ctshelper.function.setting

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import ads.AdsSdk
import app.clean.storage.SpUtils
import app.databinding2.BaseScrollBinding
import app.databinding2.EditFormBaseBinding
import app.databinding2.IconTextBinding
import app.permission.ButtonDialog
import com.quavomex.server.ctshelper.App
import com.quavomex.server.ctshelper.R
import com.quavomex.server.ctshelper.function.outside.NewsWebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The settings screen as the tools page opens it: policy pages in the in-app web page, the version
 * toast, the feedback form, the debug dialog on test channels, the personalised-ads switch and
 * deleting the account.
 */
@RunWith(RobolectricTestRunner::class)
class SettingJobsTest {

    private val channel = App.channel

    @After
    fun tearDown() {
        App.channel = channel
    }

    private fun open(): PerSettingActivity =
        Robolectric.buildActivity(PerSettingActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PerSettingActivity::class.java)).setup().get()

    @Test
    fun rowsOpenTheirPagesAndTheVersionCheckAnswersUpToDate() {
        val activity = open()
        val binding = activity.binding as BaseScrollBinding
        assertEquals("1.0.2111251916", binding.tvVersion.text.toString())

        binding.rowPrivacyPolicy.performClick()
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(NewsWebActivity::class.java.name, web.component!!.className)
        assertEquals("file:///android_asset/file/privacy_policy.html", web.getStringExtra("url"))
        assertEquals("隐私协议", web.getStringExtra("title"))

        binding.rowVersionCheck.performClick()
        assertEquals("已是最新版", ShadowToast.getTextOfLatestToast())

        binding.rowFeedback.performClick()
        assertEquals(PerSuggestActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun feedbackThanksOnlineAndStaysOffline() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val suggest = Robolectric.buildActivity(PerSuggestActivity::class.java).setup().get()
        val submit = (suggest.binding as EditFormBaseBinding).mTitleText
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null)
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null)
        submit.performClick()
        assertEquals("当前无网络连接", ShadowToast.getTextOfLatestToast())
        assertFalse(suggest.isFinishing)
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true))
        submit.performClick()
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast())
        assertTrue(suggest.isFinishing)
    }

    @Test
    fun debugInfoShowsOnTestChannelsOnly() {
        val activity = open()
        val binding = activity.binding as BaseScrollBinding
        App.channel = "huawei"
        binding.rowDebugInfo.performClick()
        assertNull(ShadowDialog.getLatestDialog())
        App.channel = "test_01"
        binding.rowDebugInfo.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        val text = dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
        assertTrue(text, text.contains("Channel:test_01") && text.contains("VersionName:1.0.2111251916"))
    }

    @Test
    fun personalisedAdsSwitchIsStoredWhereTheAdLayerReadsIt() {
        val activity = open()
        (activity.binding as BaseScrollBinding).tvAdConfig.performClick()
        val config = Robolectric.buildActivity(PerAdConfigurationActivity::class.java,
            shadowOf(activity).nextStartedActivity).setup().get()
        val switch = (config.binding as IconTextBinding).switchButton
        assertTrue(switch.isSelected)
        switch.performClick()
        assertFalse(switch.isSelected)
        assertFalse(SpUtils.prefs.getBoolean("is_show_allow_recommend_switch", true))
        assertTrue(AdsSdk.sdkContext.personalAdDisabled)
        switch.performClick()
        assertFalse(AdsSdk.sdkContext.personalAdDisabled)
    }

    @Test
    fun deletingTheAccountRunsPmClearAfterThreeSeconds() {
        val activity = open()
        (activity.binding as BaseScrollBinding).btnLogout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = activity.supportFragmentManager.findFragmentByTag("logout") as ButtonDialog
        assertNotNull(confirm)
        assertEquals("您确定要注销账号吗？", confirm.binding.title.text.toString())
        confirm.binding.leftBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.loadingDialog!!.isDialogShowing)
        // on this host "pm" does not exist: the command's failure path runs and the dialog closes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertFalse(activity.loadingDialog!!.isDialogShowing)
    }
}
