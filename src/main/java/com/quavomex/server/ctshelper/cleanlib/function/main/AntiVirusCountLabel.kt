package com.quavomex.server.ctshelper.cleanlib.function.main

import android.text.TextUtils
import app.cache.CacheEntry
import app.cache.CacheViewModel
import com.quavomex.server.ctshelper.cleanlib.function.antivirus.AntiVirusManager
import kotlin.random.Random

internal class AntiVirusCountLabel(private val cacheViewModel: CacheViewModel) : (Boolean) -> String {
    override fun invoke(enable: Boolean): String {
        val cacheMap = cacheViewModel.cacheMap
        val cacheKey = 3
        var content: String? = null

        var cacheEntry: CacheEntry? = cacheMap[cacheKey]
        if (cacheEntry?.isEnable != enable) {
            cacheEntry?.content = ""
            cacheEntry?.isEnable = enable
        }

        if (enable) {
            val antiVirusManager = AntiVirusManager.instance
            val riskItemNames = antiVirusManager.riskItemNames
            if (riskItemNames.isNotEmpty()) {
                // 如果存在风险数量
                content = "${riskItemNames.size}@项"
            } else {
                if (cacheEntry?.isEnable == enable && !TextUtils.isEmpty(cacheEntry!!.content)) {
                    content = cacheEntry.content
                } else {
                    val countRandom = Random.nextInt(3) + 2
                    cacheMap[cacheKey] = CacheEntry(enable, "${countRandom}@项")
                    content = "${countRandom}@项"
                }
            }
            return content!!
        } else {
            content = "手机已经"
        }

        return content!!
    }
}
