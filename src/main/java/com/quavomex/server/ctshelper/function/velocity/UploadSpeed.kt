/*
 * Measures upload speed by POSTing a PingTestModel.UploadRequestBody built around an IoRecord
 * meter to the URL in lastPingOutput. execute blocks until the exchange finishes. Errors are
 * printed and ignored, and unless the coroutine was cancelled the meter's average is returned in
 * an UploadInfo.
 */
package com.quavomex.server.ctshelper.function.velocity

import app.log.AppLog.log
import app.net.speed.PingTestModel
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
): PingTestModel.UploadInfo? = withContext(Dispatchers.IO) {
    val meter = PingTestModel.IoRecord(callTime, uploadTime, perCall)
    // The lambda reads isActive again on each call instead of capturing its value once.
    val uploadBody = PingTestModel.UploadRequestBody(meter) { isActive }

    // PingTestModel.lastPingOutput is used as the upload URL. With no value, nothing is sent.
    val url = PingTestModel.lastPingOutput ?: return@withContext null
    val request = Request.Builder().url(url).tag("upload").post(uploadBody).build()
    val call = PingTestModel.speedTestClient.newCall(request)

    try {
        log("upload::start")
        val response = call.execute()
        log("upload::end")
        // Only the body is closed. Its content is never read, since the speed comes from the
        // meter.
        response.body?.let { it.closeQuietly() }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    if (isActive.not()) {
        return@withContext null
    }
    // This runs even after a failed call, using whatever the meter recorded.
    meter.calculateAverage()
    val average = meter.average
    log("upload::average::$average    jobName")
    PingTestModel.UploadInfo(average)
}
