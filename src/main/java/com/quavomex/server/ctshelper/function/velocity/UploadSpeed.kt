package com.quavomex.server.ctshelper.function.velocity

import app.log.AppLog2.log
import app.net.speed.SpeedTester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.internal.closeQuietly

internal suspend fun CoroutineScope.upload(
    callTime: Long,
    uploadTime: Long,
    perCall: ((Float) -> Unit)?
): SpeedTester.UploadInfo? = withContext(Dispatchers.IO) {
    val meter = SpeedTester.TransferMeter(callTime, uploadTime, perCall)
    // The body is handed the isActive check so it can stop writing once the coroutine is
    // cancelled.
    val uploadBody = SpeedTester.UploadBody(meter) { isActive }

    // SpeedTester.lastPingOutput is used as the upload URL. With no value, nothing is sent.
    val url = SpeedTester.lastPingOutput ?: return@withContext null
    val request = Request.Builder().url(url).tag("upload").post(uploadBody).build()
    val call = SpeedTester.ping.newCall(request)

    try {
        log("upload::start")
        val response = call.execute()
        log("upload::end")
        response.body?.let { it.closeQuietly() }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    if (isActive.not()) {
        return@withContext null
    }
    meter.updateSpeed()
    val average = meter.speed
    log("upload::average::$average    jobName")
    SpeedTester.UploadInfo(average)
}
