/*
 * Measures download speed on the IO dispatcher by streaming a GET of PingTestModel.lastIpInfo
 * through an 8 KB buffer and recording each chunk's size and time in an IoRecord meter. Reading
 * stops at end of stream or when the meter reports its window has run out, and any cancellation
 * returns null. If the data ended early, the last average is sent to perCall every callTime ms
 * until the window closes. The average is then returned in a DownloadInfo.
 */
package com.quavomex.server.ctshelper.function.velocity

import app.log.AppLog.log
import app.net.speed.PingTestModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * Downloads from PingTestModel.lastIpInfo for up to downloadTime ms and returns the average speed,
 * or null when there is no URL or the coroutine is cancelled.
 */
internal suspend fun CoroutineScope.download(
    callTime: Long,
    downloadTime: Long,
    perCall: ((Float) -> Unit)?
): PingTestModel.DownloadInfo? = withContext(Dispatchers.IO) {
    val url = PingTestModel.lastIpInfo
    if (url.isNullOrEmpty()) {
        return@withContext null
    }
    val request = Request.Builder().tag("download").url(url).get().build()
    val byteArray = ByteArray(8192)
    val meter = PingTestModel.IoRecord(callTime, downloadTime, perCall)
    // Exceptions from the call or the stream are logged and swallowed, so a failed request still
    // reaches calculateAverage with whatever chunks were inserted.
    try {
        val inputStream = PingTestModel.speedTestClient.newCall(request).execute().body?.byteStream() ?: return@withContext null
        try {
            var read = inputStream.read(byteArray)
            // A -1 at end of stream ends the loop, and so does a 0 read.
            while (read > 0) {
                if (isActive.not()) {
                    return@withContext null
                }
                val time = System.currentTimeMillis()
                // The check comes before insert, so a chunk read after the window has closed is
                // dropped, not counted.
                if (meter.isTimeout(time)) {
                    break
                }
                meter.insert(read, time)
                read = inputStream.read(byteArray)
            }
        } finally {
            try {
                inputStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    } catch (e: Exception) {
        log("error::${e.javaClass.name}")
        e.printStackTrace()
    }
    meter.calculateAverage()
    val average = meter.average
    if (!meter.isTimeout(System.currentTimeMillis())) {
        // Keep reporting the measured average until the test duration has elapsed
        do {
            log("enter::download::凑时长")
            // The delay comes before the report, so at least one perCall happens, callTime ms
            // later, even when the window closes during that wait.
            delay(callTime)
            if (isActive.not()) {
                return@withContext null
            }
            log("average::download::凑时长")
            // The average goes through meter.format and is parsed back, so perCall gets the
            // formatted value, not the raw float.
            val averString = meter.format.format(average)
            val package_download_show = averString.toFloat()
            log("post::download::凑时长")
            perCall?.invoke(package_download_show)
            if (meter.isTimeout(System.currentTimeMillis())) {
                break
            }
        } while (true)
    }
    if (isActive.not()) {
        return@withContext null
    }
    PingTestModel.DownloadInfo(average)
}
