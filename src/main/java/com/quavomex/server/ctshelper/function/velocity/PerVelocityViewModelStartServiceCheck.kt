/*
 * Looks up the device's public IP and region by fetching a text page through the shared ping
 * client and scanning it line by line. The public extension only launches the private suspend
 * function on the IO dispatcher, by default in viewModelScope, so the lookup runs beside the speed
 * test. The parsed IpInfo goes into lastResult, which startTask polls, and it is stored only when
 * all three fields were found and isEnabled is set.
 */
package com.quavomex.server.ctshelper.function.velocity

import app.log.AppLog
import androidx.lifecycle.viewModelScope
import app.net.speed.PingTestModel
import app.net.speed.PingTestModel.IpInfo
import app.net.speed.VelocityViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.internal.closeQuietly
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

/**
 * Runs the IP/region lookup below in the background, beside the test.
 */
fun VelocityViewModel.startServiceCheck(scope: CoroutineScope = viewModelScope) {
    scope.launch(Dispatchers.IO) { startServiceCheck() }
}

/**
 * 开启服务检查流程
 */
private suspend fun VelocityViewModel.startServiceCheck() {
    // Taken before the request, so the time stored in IpInfo covers both the network call and the
    // parsing.
    val startTime = System.currentTimeMillis()
    var inputStream: InputStream? = null
    var reader: BufferedReader? = null
    var ip: String? = null
    var country: String? = null
    var province: String? = null
    try {
        val request = Request.Builder()
            .get()
            .url(System.getProperty("speed.ip.url", "http://www.cip.cc"))
            .addHeader("User-Agent", "curl")
            .build()
        val body = PingTestModel.pingClient.newCall(request).execute().body
        // A null body ends the lookup at once; finally still runs, and nothing is logged or
        // stored.
        inputStream = body?.byteStream() ?: return
        reader = BufferedReader(InputStreamReader(inputStream))
        var line = reader.readLine()
        while (line != null) {
            AppLog.log("startIpInfo::line::$line")
            if (line.isEmpty()) {
                line = reader.readLine()
                continue
            }
            // Later matching lines overwrite earlier ones, so the last IP line and the last
            // address line win.
            if (line.startsWith("IP")) {
                ip = PingTestModel.parseColonValue(line)
                line = reader.readLine()
                continue
            }
            if (line.contains("地址")) {
                val pair = PingTestModel.parseKeyValuePair(line)
                // A parsed pair with fewer than two parts leaves country and province unset.
                if (pair != null && pair.size >= 2) {
                    country = pair[0]
                    province = pair[1]
                }
                line = reader.readLine()
                continue
            }
            line = reader.readLine()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        reader?.closeQuietly()
        inputStream?.closeQuietly()
    }
    AppLog.log("startIpInfo::ip::" + ip + "    country::" + country + "   province::" + province)
    var lastResult: IpInfo? = null
    // If any field is missing there is no result, so startTask waits its full five seconds and
    // shows no region.
    if (ip != null && country != null && province != null) {
        lastResult = IpInfo(ip, country, province, System.currentTimeMillis() - startTime)
    }
    if (lastResult == null) {
        return
    }
    // When isEnabled is false the new result is dropped and any older value stays.
    if (isEnabled.get()) {
        this.lastResult.set(lastResult)
    }
}
