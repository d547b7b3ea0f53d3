package com.quavomex.server.ctshelper.function.velocity

import app.log.AppLog2.log
import app.net.speed.SpeedTester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * Downloads from SpeedTester.lastIpInfo for up to downloadTime ms and returns the average speed,
 * or null when there is no URL or the coroutine is cancelled.
 */
internal suspend fun CoroutineScope.download(
    callTime: Long,
    downloadTime: Long,
    perCall: ((Float) -> Unit)?
): SpeedTester.DownloadInfo? = withContext(Dispatchers.IO) {
    val url = SpeedTester.lastIpInfo
    if (url.isNullOrEmpty()) {
        return@withContext null
    }
    val request = Request.Builder().tag("download").url(url).get().build()
    val byteArray = ByteArray(8192)
    val meter = SpeedTester.TransferMeter(callTime, downloadTime, perCall)
    try {
        val inputStream = SpeedTester.ping.newCall(request).execute().body?.byteStream() ?: return@withContext null
        var read = inputStream.read(byteArray)
        // Stops at end of stream (-1); a zero-length read also ends the loop.
        while (read > 0) {
            if (isActive.not()) {
                return@withContext null
            }
            val time = System.currentTimeMillis()
            // Checked before insert, so bytes read after the deadline are not counted.
            if (meter.isDurationReached(time)) {
                break
            }
            meter.insert(read, time)
            read = inputStream.read(byteArray)
        }
        try {
            inputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    } catch (e: Exception) {
        log("error::${e.javaClass.name}")
        e.printStackTrace()
    }
    meter.updateSpeed()
    val average = meter.speed
    // A transfer that finishes early keeps re-posting the same average every callTime ms, so
    // callers see updates for the whole duration.
    if (!meter.isDurationReached(System.currentTimeMillis())) {
        // Keep reporting the measured average until the test duration has elapsed
        do {
            log("enter::download::凑时长")
            delay(callTime)
            if (isActive.not()) {
                return@withContext null
            }
            log("average::download::凑时长")
            // Rounds through the meter's formatter before passing the value to perCall.
            val averString = meter.formatter.format(average)
            val package_download_show = averString.toFloat()
            log("post::download::凑时长")
            perCall?.invoke(package_download_show)
            if (meter.isDurationReached(System.currentTimeMillis())) {
                break
            }
        } while (true)
    }
    if (isActive.not()) {
        return@withContext null
    }
    SpeedTester.DownloadInfo(average)
}
