package com.quavomex.server.ctshelper.function.networkevaluation.scan

import com.quavomex.server.ctshelper.cleanlib.waitFor
import android.content.Context
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.system.Os
import app.camera.anim.NetworkScanViewModel
import arp.neighbor.MacVendorLookup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File

/**
 * This machine as 127.0.0.1 on the Wi-Fi, with the neighbour table and the ARP file the scan reads
 * (written here, given through the scan.neighbor.command / scan.arp.file settings) and the vendor tables loaded.
 */
fun onLoopback(neighbourTable: String, arpFile: String) {
    val dir = createTempDir("scan")
    val neighbours = File(dir, "neigh.txt")
    neighbours.writeText(neighbourTable)
    val arp = File(dir, "arp")
    arp.writeText(arpFile)
    System.setProperty("scan.neighbor.command", "cat " + neighbours.absolutePath)
    System.setProperty("scan.arp.file", arp.absolutePath)
    val wifi = RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager
    // 127.0.0.1, low byte first as DhcpInfo holds it
    shadowOf(wifi).setDhcpInfo(DhcpInfo().apply { ipAddress = 0x0100007F })
    loadVendorTable()
    loadAliasTable()
}

/**
 * The device scan on this machine's loopback: the neighbour table and the ARP file come from files
 * the test writes (the scan.neighbor.command / scan.arp.file settings), vendors from assets/vendor.txt.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ScanRulesTest.EnvOs::class])
class ScanRulesTest {

    /** The process environment a device gives every app (Robolectric's native calls return null). */
    @Implements(Os::class)
    class EnvOs {
        companion object {
            private val env = HashMap<String, String>()

            @JvmStatic
            @Implementation
            fun getenv(name: String): String? = env[name] ?: System.getenv(name)

            @JvmStatic
            @Implementation
            fun setenv(name: String, value: String, overwrite: Boolean) {
                if (overwrite || getenv(name) == null) env[name] = value
            }
        }
    }

    private var task: NbScanTask? = null

    @After
    fun tearDown() {
        task?.stop()
        System.clearProperty("scan.neighbor.command")
        System.clearProperty("scan.arp.file")
    }

    @Test
    fun neighboursAreCountedOnceWithTheirVendorsAndTheProbedAddressesAreShown() {
        onLoopback(
            "127.0.0.2 dev lo lladdr 00:03:93:12:34:56 REACHABLE\n" +
                "127.0.0.3 dev lo lladdr 28:6c:07:ab:cd:ef STALE\n" +
                "127.0.0.4 dev lo lladdr 00:00:00:00:00:00 FAILED\n" +
                "127.0.0.5 dev lo FAILED\n" +
                "fe80::1 dev lo lladdr 14:cc:20:00:00:01 router STALE\n",
            "IP address       HW type     Flags       HW address            Mask     Device\n" +
                "127.0.0.2        0x1         0x2         00:03:93:12:34:56     *        lo\n" +
                "127.0.0.6        0x1         0x2         5c:63:bf:00:00:02     *        lo\n" +
                "127.0.0.7        0x1         0x0         5c:63:bf:00:00:03     *        lo\n" +
                "127.0.0.8        0x1         0x2         5c:63:bf:00:00:04     *        eth9\n"
        )
        assertEquals("Apple", MacVendorLookup.getDevice("000393").vendor)

        // wired as the scan screen wires it
        val viewModel = NetworkScanViewModel()
        PerNbScanEngine.instance.scanListener = viewModel
        val engine = PerNbScanEngine.instance
        val task = NbScanTask()
        this.task = task
        engine.scanTask = task
        task.scanListener = engine.scanListener
        task.start()

        waitFor(20_000) { viewModel.scanResults.value != null }
        val found = viewModel.scanResults.value!!.associateBy { it.ip }
        assertEquals(setOf("127.0.0.2", "127.0.0.3", "127.0.0.6"), found.keys)
        assertEquals("Apple", found["127.0.0.2"]!!.vendor)
        assertEquals(1, found["127.0.0.2"]!!.macType)
        assertEquals("XiaoMi", found["127.0.0.3"]!!.vendor)
        assertEquals("TP-LINK", found["127.0.0.6"]!!.vendor)
        assertEquals("小米", MacVendorLookup.aliasMap["XiaoMi"])

        // the subnet walk: 254 hosts after 127.0.0.0, of which the screen shows 15
        val shown = viewModel.shuffledIps.value!!
        assertEquals(15, shown.size)
        assertTrue(shown.all { it.startsWith("127.0.0.") && it != "127.0.0.0" })
    }
}
