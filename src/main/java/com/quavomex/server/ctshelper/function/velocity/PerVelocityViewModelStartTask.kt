/*
 * Runs one speed test in order: a ping, a wait for the region lookup, a download, a pause until
 * restarted, then an upload. Each stage reports to the UI through postValue calls. A failed stage
 * posts wifiOffEvent and stops. isRunning is the handshake with the caller: the task clears it
 * after the download and polls until something sets it true again.
 */
package com.quavomex.server.ctshelper.function.velocity

import android.text.TextUtils
import app.log.AppLog
import androidx.lifecycle.viewModelScope
import app.net.speed.PingTestModel
import app.net.speed.VelocityViewModel
import app.net.speed.VelocityViewModel.IconInfo
import app.net.speed.VelocityViewModel.PingResultInfo
import app.net.speed.VelocityViewModel.SpeedResultInfo
import com.quavomex.server.ctshelper.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

/**
 * Runs the test below as pingJob, the job a Wi-Fi switch-off cancels.
 */
fun VelocityViewModel.startTask() {
    // The launched coroutine's own scope is passed on, so the isActive checks below see a cancel
    // of pingJob.
    pingJob = viewModelScope.launch(Dispatchers.IO) { startTask(this) }
}

private suspend fun VelocityViewModel.startTask(lifecycleScope: CoroutineScope) {
    // 初始化
    iconInfo.postValue(IconInfo(R.drawable.img_ping, "ms"))
    val startTime = System.currentTimeMillis()
    // 准备工作 -- ping    ---------------准备工作
    val pingResult = lifecycleScope.startDetailPing(3) { result ->
        AppLog.log("ping::result$result")
        statusText.postValue(result.toInt().toString())
    }
    if (pingResult == null) {
        wifiOffEvent.postValue(true)
        return
    } else {
        // A ping with no replies and full loss, with or without the percent sign, counts as no
        // network.
        if (pingResult.receivedCount == 0 && (TextUtils.equals(
                pingResult.lossPercent, "100"
            ) || TextUtils.equals(pingResult.lossPercent, "100%"))
        ) {
            wifiOffEvent.postValue(true)
            return
        }
    }
    // 等待获取ip接口成功之后 再展示， 但是必须的保证获取完毕ping值

    var lastResult = this.lastResult.get()
    if (lastResult == null) {
        // The five seconds count from startTime and include the ping, so a 3.2 s ping leaves about
        // 1.8 s of 100 ms polls; after that the region fields are posted as null.
        while ((System.currentTimeMillis() - startTime) <= 5 * 1000) {
            delay(100)
            lastResult = this.lastResult.get()
            if (lastResult != null) {
                break
            }
        }
    }

    // 查询ping
    this.pingResult.postValue(
        PingResultInfo(
            pingResult.average.toInt(),
            pingResult.preReceivedPacket.foldIndexed(listOf<Float>(Float.MAX_VALUE, 0f)) { _, acc, packetInfo ->
                listOf(
                    min(acc[0], packetInfo.ping), max(acc[1], packetInfo.ping)
                )
            }.let { (min, max) -> (max - min).toInt() },
            pingResult.lossPercent,
            lastResult?.province,
            lastResult?.ipAddressFormat,
        )
    )

    // 开始测速   -------下载准备工作

    this.startEvent.postValue(true)
    this.statusText.postValue("-")
    // 启动下载的icon
    this.iconInfo.postValue(IconInfo(R.drawable.img_download, "MBps"))

    // 状态 1：测速中
    val downloadSpeedDetail = SpeedResultInfo(1, 0f, 2)

    this.downloadResult.postValue(downloadSpeedDetail)

    // 下载
    val downloadResultInfo = lifecycleScope.download(800, VelocityViewModel.TIMEOUT_MILLIS) {
        AppLog.log("下载回调::${it}")
        statusText.postValue("${it}")
    }
    // A cancelled job returns before the null check, so a cancel does not raise wifiOffEvent.
    if (!lifecycleScope.isActive) {
        return
    }
    if (downloadResultInfo == null) {
        wifiOffEvent.postValue(true)
        return
    }

    // The object already posted is changed to the finished state and posted again.
    downloadSpeedDetail.value = downloadResultInfo.average
    // 状态 2：测速结束
    downloadSpeedDetail.state = 2

    this.downloadResult.postValue(downloadSpeedDetail)
    this.statusText.postValue("-")
    //运行上传未启动
    this.iconInfo.postValue(IconInfo(R.drawable.img_upload, "MBps"))

    // Hands control back and polls every 100 ms until isRunning is set true, and only then starts
    // the upload.
    this.isRunning.set(false)
    this.doneEvent.postValue(true)
    // 等待isRunning为true开启上传任务
    while (!this.isRunning.get()) {
        delay(100)
    }
    // 上传
    this.startEvent.postValue(true)
    val uploadSpeedDetail = SpeedResultInfo(1, 0f, 2)
    this.uploadResult.postValue(uploadSpeedDetail)
    val uploadResultInfo = lifecycleScope.upload(800, VelocityViewModel.TIMEOUT_MILLIS) {
        this.statusText.postValue("$it")
    }
    if (!lifecycleScope.isActive) {
        return
    }
    if (uploadResultInfo == null) {
        wifiOffEvent.postValue(true)
        return
    }
    uploadSpeedDetail.state = 2
    uploadSpeedDetail.value = uploadResultInfo.average
    uploadResult.postValue(uploadSpeedDetail)

    if (!lifecycleScope.isActive) {
        return
    }
    // Clearing isRunning and posting the done and retry events ends the task.
    this.isRunning.set(false)
    this.doneEvent.postValue(true)

    this.retryEvent.postValue(true)
}
