/*
 * Parses lines of ping command output into counts, loss and time, and measures upload speed.
 * UploadRequestBody streams zero-filled chunks into the request sink and hands the size of each
 * counted chunk to an IoRecord. The IoRecord turns the bytes counted since its last report into
 * Mbps for its callback, and its isTimeout result ends the write loop. An IoRecord starts timing
 * when it is constructed, so it should be created just before the upload begins.
 */
package app.net.speed

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okio.BufferedSink

object PingTestModel
{

    @JvmField
    val isRunning = AtomicBoolean(false)

    @JvmField
    val pingClient = OkHttpClient.Builder().readTimeout(20, TimeUnit.SECONDS)
        .writeTimeout(20, TimeUnit.SECONDS).callTimeout(20, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true).build()

    // The one-minute callTimeout ends the whole upload call after a minute, even if an IoRecord
    // duration is longer.
    @JvmField
    val speedTestClient = OkHttpClient.Builder().readTimeout(1, TimeUnit.MINUTES)
        .writeTimeout(1, TimeUnit.MINUTES).callTimeout(1, TimeUnit.MINUTES).build()

    // parseDetailInfo fills preReceivedPacket and average with an empty list and 0, and they are
    // var so they can be set later; lossPercent holds the number without its "%".
    data class PingDetailInfo(
        val sendCount: Int,
        val receivedCount: Int,
        val lossPercent: String,
        val time: Long,
        var preReceivedPacket: List<PingResult>,
        var average: Float
    )

    data class PingResult(val ping: Float)

    data class IpInfo(
        val ipAddressFormat: String,
        val country: String,
        val province: String,
        val time: Long
    )

    data class DownloadInfo(val average: Float)

    data class UploadInfo(val average: Float)

    // 解析 ping 的统计行，例如：
    //4 packets transmitted, 0 received, 100% packet loss, time 3057ms
    fun parseDetailInfo(model: PingTestModel, sendCount: Int, pingOutPut: String): PingDetailInfo?
    {
        // The sample line splits into exactly four parts; a line with any other number of
        // comma-separated fields returns null.
        val detailInfoList = pingOutPut.split(",")
        if (detailInfoList.size != 4)
        {
            return null
        }

        val receivedCount = try
        {
            // " 0 received" gives " 0 " before "received", so 0; if "received" is absent, indexOf
            // returns -1, substring throws, and the count falls back to 0.
            val str = detailInfoList[1].substring(0, detailInfoList[1].indexOf("received"))
            str.trim().toInt()
        }
        catch (e: Exception)
        {
            e.printStackTrace()
            0
        }

        val lossPercent = try
        {
            // " 100% packet loss" trims to "100%" and then becomes "100"; a failure gives "0".
            val str = detailInfoList[2].substring(0, detailInfoList[2].indexOf("packet")).trim()
            if (str.contains("%"))
            {
                str.substring(0, str.indexOf("%"))
            }
            else
            {
                str
            }
        }
        catch (e: Exception)
        {
            e.printStackTrace()
            "0"
        }

        // Unlike the other fields, a parse failure here is rethrown, so the caller gets the
        // exception instead of a null or default result.
        val time = try
        {
            val str = detailInfoList[3]
            // For " time 3057ms" the text between "time" and "ms" is " 3057", which trims to 3057.
            val start = str.indexOf("time") + "time".length
            val end = str.indexOf("ms")
            val round = str.substring(start, end)
            round.trim().toLong()
        }
        catch (e: Exception)
        {
            e.printStackTrace()
            throw e
        }

        return PingDetailInfo(sendCount, receivedCount, lossPercent, time, ArrayList(), 0f)
    }

    fun parseKeyValuePair(line: String): Array<String>?
    {
        return try
        {
            // Only the piece between the first and second colon is used, so for "a:b:c" the "c" is
            // dropped.
            val value = line.split(":")
            if (value.size < 2)
            {
                return null
            }

            val pings = value[1].trim()
            if (pings.isEmpty())
            {
                return null
            }

            // Needs exactly two spaces between the parts: "12  ms" gives ["12", "ms"], while "12
            // ms" gives a single part and so null.
            val kv = pings.split("  ")
            if (kv.size < 2)
            {
                return null
            }

            val key = kv[0].trim()
            val v = kv[1].trim()
            if (key.isNotEmpty() && v.isNotEmpty())
            {
                arrayOf(key, v)
            }
            else
            {
                null
            }
        }
        catch (e: Exception)
        {
            e.printStackTrace()
            null
        }
    }

    fun parseColonValue(line: String): String?
    {
        return try
        {
            // For "a:b:c" this returns "b"; a blank piece after the colon returns null.
            val value = line.split(":")
            if (value.size < 2)
            {
                return null
            }

            val res = value[1].trim()
            if (res.isNotEmpty())
            {
                res
            }
            else
            {
                null
            }
        }
        catch (e: Exception)
        {
            null
        }
    }

    @JvmField
    var lastIpInfo: String? = null

    @JvmField
    var lastPingOutput: String? = null

    /**
     * 上传测速的请求体，持续写入数据直到超时或写满 1000 MB
     */
    class UploadRequestBody(
        val ioRecord: IoRecord,
        val canNext: () -> Boolean
    ) : RequestBody()
    {
        override fun contentType(): MediaType
        {
            return "multipart/form-data".toMediaType()
        }

        override fun writeTo(sink: BufferedSink)
        {
            // The buffer is never filled, so every byte sent is zero.
            val buffer = ByteArray(8192)
            var size = 8192
            var written = 0L
            // Stops once the duration has elapsed or the written bytes reach 1048576000, the
            // length declared in contentLength.
            while (size > 0 && !ioRecord.isTimeout(System.currentTimeMillis()))
            {
                sink.write(buffer, 0, size)
                written += size
                // Bytes are always written but only counted when canNext() allows, so uncounted
                // chunks do not add to the speed.
                if (canNext())
                {
                    ioRecord.insert(size, System.currentTimeMillis())
                }
                // Caps the next chunk at the remaining bytes, e.g. 1048572000 written leaves 4000,
                // so the last write is 4000 and the next size is 0.
                size = minOf(8192L, 1048576000L - written).toInt()
            }
        }

        override fun contentLength(): Long
        {
            // 1048576000 is 1000 × 1048576, the same cap the write loop uses.
            return 1048576000L
        }
    }

    /**
     * 记录传输的字节数，按间隔回调速度（Mbps）
     */
    class IoRecord(
        val interval: Long,
        val duration: Long,
        val callback: ((Float) -> Unit)?
    )
    {
        /**
         * Elapsed time for isTimeout and calculateAverage is measured from construction, not from
         * the first write.
         */
        val startTime = System.currentTimeMillis()
        var lastTime = startTime
        var totalBytes = 0L
        var lastBytes = 0L
        /**
         * Locale.ROOT always formats with a '.' decimal point, so toFloat can parse the
         * one-decimal result.
         */
        val format = DecimalFormat("0.#", DecimalFormatSymbols(Locale.ROOT))
        var average = 0f

        fun calculateAverage()
        {
            val currentTimeMillis = System.currentTimeMillis()
            // Only bytes passed to insert count, so chunks skipped when canNext() was false lower
            // the average.
            average = toMbps(totalBytes, currentTimeMillis - startTime, format)
        }

        fun toMbps(bytes: Long, time: Long, format: DecimalFormat): Float
        {
            // 1048576 bytes over 1000 ms gives 1 × 1000 × 8 / 1000 = 8.0 Mbps.
            val mb = bytes / 1048576f
            return format.format(mb * 1000.0f * 8 / time).toFloat()
        }

        fun isTimeout(now: Long): Boolean
        {
            return now - startTime >= duration
        }

        fun insert(bytes: Int, time: Long)
        {
            totalBytes += bytes
            // Bytes build up until at least interval ms have passed. With interval 500, chunks
            // inserted at 200 and 600 ms after lastTime give one callback at 600 ms for all bytes
            // since lastBytes, over 600 ms.
            if (time - lastTime >= interval)
            {
                val spend = time - lastTime
                val increased = totalBytes - lastBytes
                lastTime = time
                lastBytes = totalBytes
                callback?.invoke(toMbps(increased, spend, format))
            }
        }
    }
}
