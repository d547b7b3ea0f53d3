/*
 * Runs the ping command as a subprocess for count echoes and parses its output line by line. Each
 * line with "time=" gives a latency sample that is passed to perCall and kept. A line with
 * "packets" is given to PingTestModel.parseDetailInfo to build the result. Once the output ends,
 * the samples and their mean are attached to that result, which is returned after a one-second
 * pause. An IOException gives null, and so does output with no "packets" line.
 */
package com.quavomex.server.ctshelper.function.velocity

import app.log.AppLog.log
import app.net.speed.PingTestModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

internal suspend fun CoroutineScope.startDetailPing(
    count: Int, perCall: ((Float) -> Unit)?
): PingTestModel.PingDetailInfo? = withContext(Dispatchers.IO) {
    val runtime = Runtime.getRuntime()
    var bufferedReader: BufferedReader? = null
    // The ping binary and host are settings; unset, the device's ping and the code's host.
    val command = "${System.getProperty("speed.ping.bin", "/system/bin/ping")} -c $count ${System.getProperty("speed.ping.host", "www.baidu.com")}"
    val result = ArrayList<PingTestModel.PingResult>()
    var pingDetailInfo: PingTestModel.PingDetailInfo? = null
    try {
        val process: Process = runtime.exec(command)
        bufferedReader = BufferedReader(InputStreamReader(process.inputStream))
        val markTime = "time="
        val markPackets = "packets"
        var output: String? = bufferedReader.readLine()
        var lastTime = System.currentTimeMillis()
        while (output != null) {
            log("ping::line::$output")

            if (output.contains(markTime)) {
                // Space successive samples at least one second apart
                val diff = System.currentTimeMillis() - lastTime
                // Example: a sample 300 ms after the last one waits 700 ms, and one 1200 ms after
                // it does not wait.
                if (diff <= 1000)
                    delay(1000 - diff)
                // Adding 5, the length of "time=", moves start to the first character of the
                // value.
                val start = output.indexOf(markTime) + 5
                // Takes the numeric part up to the unit, e.g. "time=23.4 ms" gives "23.4".
                val end = (start until output.length).firstOrNull { !output[it].isDigit() && output[it] != '.' } ?: output.length
                val result2 = output.substring(start, end)
                val ping = result2.toFloat()
                result.add(PingTestModel.PingResult(ping))
                perCall?.invoke(ping)
                lastTime = System.currentTimeMillis()
            }
            if (output.contains(markPackets)) {
                // If more than one line contains "packets", the last one parsed replaces the
                // earlier results.
                pingDetailInfo = PingTestModel.parseDetailInfo(PingTestModel, count, output!!)
            }
            output = bufferedReader.readLine()
        }
    } catch (e: IOException) {
        e.printStackTrace()
        return@withContext null
    } finally {
        bufferedReader?.let {
            try {
                it.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    if (pingDetailInfo != null) {
        // Samples are attached only when a summary was parsed. The mean is their sum over their
        // count, e.g. 20, 30 and 40 give 30.
        pingDetailInfo.preReceivedPacket = result
        var count = 0F
        result.forEach { count += it.ping }
        pingDetailInfo.average = count / result.size
    }
    delay(1000)
    pingDetailInfo
}
