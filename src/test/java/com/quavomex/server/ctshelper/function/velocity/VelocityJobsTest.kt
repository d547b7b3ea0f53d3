package com.quavomex.server.ctshelper.function.velocity

import com.quavomex.server.ctshelper.cleanlib.runUntil
import android.content.Intent
import android.widget.TextView
import app.net.speed.NetworkVelocityResult
import app.net.speed.VelocityViewModel
import com.quavomex.server.ctshelper.function.network.PerWIfiState
import com.quavomex.server.ctshelper.function.network.PerWifiManager
import com.quavomex.server.ctshelper.function.result.PerResultActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * The speed test as the home feature list starts it, against the stand-in server: a served file of
 * a known size at a known rate, an upload read at a known rate, a ping of 127.0.0.1 and the IP
 * lookup, up to the result page.
 */
@RunWith(RobolectricTestRunner::class)
class VelocityJobsTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start().pointApp()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.close()
        }
    }

    @Test
    fun speedTestMeasuresTheMovedBytesAndOpensTheResultPage() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(PerVelocityActivity.start(app, null, "home"))
        val activity = Robolectric.buildActivity(PerVelocityActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
        val shadow = shadowOf(activity)
        var result: Intent? = null
        runUntil(90_000) {
            result = shadow.nextStartedActivity
            result != null
        }
        val intent = result
        assertNotNull("the result page was not opened", intent)
        assertEquals(PerResultActivity::class.java.name, intent!!.component!!.className)
        val header = intent.getParcelableExtra<NetworkVelocityResult>("key_header_provider")!!

        // Download: the whole served file, 4 MiB at 2 MiB a second, is 16 Mbps.
        assertEquals(StandInServer.DOWNLOAD_BYTES, server.downloadedBytes.get())
        assertEquals(16f, header.downloadSpeed, 1.6f)
        // Upload: what the server read at 8 MiB a second over the test's 10 s, about 64 Mbps (the
        // sender also counts what still waits in the socket buffers).
        val readMbps = server.uploadedBytes.get() * 8 / 1048576f / (VelocityViewModel.TIMEOUT_MILLIS / 1000f)
        assertEquals(readMbps, header.uploadSpeed, readMbps * 0.15f)
        assertEquals(64f, header.uploadSpeed, 9.6f)
        val binding = activity.binding
        assertEquals("${header.downloadSpeed}Mbps", binding.itemDownload.binding.tvDef.text.toString())
        assertEquals("${header.uploadSpeed}Mbps", binding.itemUpload.binding.tvDef.text.toString())

        // Ping of 127.0.0.1: every reply back, well under a millisecond.
        assertEquals("0", header.pingInfo.packetLoss)
        assertEquals(0, header.pingInfo.averageDelay)
        assertEquals("0%", (binding.lossView.getChildAt(1) as TextView).text.toString())
        assertEquals("0ms", (binding.delayView.getChildAt(1) as TextView).text.toString())
        // The IP lookup answers the caller's address.
        assertEquals("127.0.0.1", binding.tvUserIp.text.toString())
        assertEquals("回环地址", binding.tvServerName.text.toString())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun wifiGoingOffMidTestCancelsItAndShowsTheErrorDialog() {
        val activity = Robolectric.buildActivity(PerVelocityActivity::class.java).setup().get()
        val model = activity.viewModel
        runUntil(30_000) { model.downloadResult.value?.state == 1 }
        assertEquals(1, model.downloadResult.value?.state)

        // Wi-Fi switched off: the hub hands its listeners the state, as it does on the system's
        // broadcast (the hub is one per process; its receiver stays with the first test's app).
        PerWifiManager.instance.listeners.forEach { it.onStateChanged(PerWIfiState.DISABLED) }
        runUntil(5_000) { activity.networkErrorDialog?.isDialogShowing == true }

        assertTrue(model.pingJob.isCancelled)
        val dialog = activity.networkErrorDialog!!
        assertTrue(dialog.isDialogShowing)
        assertEquals("网络错误，请稍后再试", dialog.binding.mTextSecond.text.toString())
        // Its one button closes the page.
        dialog.binding.mTextFirst.performClick()
        assertTrue(activity.isFinishing)
    }
}
