package com.quavomex.server.ctshelper.cleanlib.function.main

import android.text.TextUtils
import app.clean.storage.MemInfoReader
import app.cache.CacheEntry
import app.cache.CacheViewModel
import com.quavomex.server.ctshelper.cleanlib.function.clean.garbage.GarbageCleanManager
import java.text.DecimalFormat
import kotlin.random.Random

internal class GarbageSizeLabel(private val cacheViewModel: CacheViewModel) : (Boolean) -> String {
    override fun invoke(enable: Boolean): String {
        val cacheMap = cacheViewModel.cacheMap
        val cacheKey = 2
        var content: String? = null

        var cacheEntry: CacheEntry? = cacheMap[cacheKey]
        if (cacheEntry?.isEnable != enable) {
            cacheEntry?.content = ""
            cacheEntry?.isEnable = enable
        }
        if (enable) {
            if (cacheEntry?.isEnable == enable && !TextUtils.isEmpty(cacheEntry!!.content)) {
                content = cacheEntry.content
            } else {
                val garbageSize = GarbageCleanManager.instance.totalGarbageSize
                // 内存使用空间随机
                val totalMem = MemInfoReader.readMemInfoValue("MemTotal")
                val memUsed: Long = totalMem * ((Random.nextInt(40) + 40) * 1024 / 100) + garbageSize
                val decimalFormat = DecimalFormat("0.0")
                // 设置格式不使用分隔符号
                decimalFormat.isGroupingUsed = false
                var desc: Array<String?>? = arrayOfNulls(2)
                if (memUsed <= 0) {
                    desc!![0] = "0"
                    desc!![1] = "B"
                } else if (memUsed < 1024) {
                    desc!![0] = decimalFormat.format(memUsed)
                    desc!![1] = "B"
                } else if (memUsed < 1024000) {
                    desc!![0] = decimalFormat.format((memUsed / 1024f).toDouble())
                    desc!![1] = "KB"
                } else if (memUsed < 1048576000) {
                    desc!![0] = decimalFormat.format(((memUsed shr 10) / 1024f).toDouble())
                    desc!![1] = "MB"
                } else {
                    desc!![0] = DecimalFormat("0.0").format(((memUsed shr 20) / 1024f).toDouble())
                    desc!![1] = "GB"
                }
                cacheMap[cacheKey] = CacheEntry(enable, "${desc[0]}@${desc[1]}")
                content = "${desc!![0]}@${desc[1]}"
            }
            return content!!
        } else {
            content = "手机已经"
        }

        return content!!
    }
}
