package com.quavomex.server.ctshelper.function.velocity

import app.net.speed.PingTestModel
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rules the speed figures rest on: the ping figures come from the ping command's output, a
 * failed or unreachable ping gives no figures, and moved bytes become Mbps.
 */
@RunWith(RobolectricTestRunner::class)
class SpeedRulesTest {

    @After
    fun clearSettings() {
        System.clearProperty("speed.ping.bin")
        System.clearProperty("speed.ping.host")
    }

    /** A ping binary that prints the given output, whatever it is asked. */
    private fun fakePing(output: String): String {
        val dir = Files.createTempDirectory("ping").toFile()
        File(dir, "out.txt").writeText(output)
        val script = File(dir, "ping")
        script.writeText("#!/bin/sh\ncat '${File(dir, "out.txt").path}'\n")
        script.setExecutable(true)
        return script.path
    }

    @Test
    fun pingOutputGivesReceivedLossAndAverageDelay() = runBlocking {
        System.setProperty("speed.ping.bin", fakePing(
            """
            PING 127.0.0.1 (127.0.0.1) 56(84) bytes of data.
            64 bytes from 127.0.0.1: icmp_seq=1 ttl=64 time=23.4 ms
            64 bytes from 127.0.0.1: icmp_seq=3 ttl=64 time=31.8 ms

            --- 127.0.0.1 ping statistics ---
            3 packets transmitted, 2 received, 33% packet loss, time 2003ms
            rtt min/avg/max/mdev = 23.4/27.6/31.8/4.2 ms
            """.trimIndent()
        ))
        val samples = ArrayList<Float>()
        val info = startDetailPing(3) { samples.add(it) }!!
        assertEquals(listOf(23.4f, 31.8f), samples)
        assertEquals(3, info.sendCount)
        assertEquals(2, info.receivedCount)
        assertEquals("33", info.lossPercent)
        assertEquals(2003L, info.time)
        assertEquals(27.6f, info.average, 0.001f)
    }

    @Test
    fun wholeMillisecondReplyGivesItsDelay() = runBlocking {
        System.setProperty("speed.ping.bin", fakePing("64 bytes from 127.0.0.1: icmp_seq=1 ttl=64 time=5 ms\n"))
        val samples = ArrayList<Float>()
        startDetailPing(1) { samples.add(it) }
        assertEquals(listOf(5f), samples)
    }

    @Test
    fun failedPingGivesNoFigures() = runBlocking {
        // Every packet lost: counts parse, and the task reads "0 received, 100" as offline.
        val lost = PingTestModel.parseDetailInfo(PingTestModel, 3, "3 packets transmitted, 0 received, 100% packet loss, time 2036ms")!!
        assertEquals(0, lost.receivedCount)
        assertEquals("100", lost.lossPercent)
        // An unreachable host adds an error count: the line is not the statistics line it expects.
        assertNull(PingTestModel.parseDetailInfo(PingTestModel, 3, "3 packets transmitted, 0 received, +3 errors, 100% packet loss, time 2036ms"))
        // No ping binary at all: no result.
        System.setProperty("speed.ping.bin", "/nonexistent/ping")
        assertNull(startDetailPing(3, null))
    }

    @Test
    fun movedBytesBecomeMbps() {
        val reported = ArrayList<Float>()
        val record = PingTestModel.IoRecord(800, 10_000, { reported.add(it) })
        // 10 MiB in one second is 80 Mbps; the figure keeps one decimal.
        assertEquals(80f, record.toMbps(10L shl 20, 1000, record.format))
        assertEquals(2.7f, record.toMbps(1L shl 20, 3000, record.format))
        // Progress is reported once an interval has passed, from the bytes of that interval alone.
        record.insert(1 shl 20, record.startTime + 500)
        assertEquals(emptyList<Float>(), reported)
        record.insert(1 shl 20, record.startTime + 1000)
        record.insert(1 shl 20, record.startTime + 2000)
        assertEquals(listOf(16f, 8f), reported)
        assertEquals(3L shl 20, record.totalBytes)
    }
}
