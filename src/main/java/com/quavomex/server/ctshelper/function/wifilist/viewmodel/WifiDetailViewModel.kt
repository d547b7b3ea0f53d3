/*
 * Fills a WifiDetailViewModel's detail LiveData with labelled rows for one Wi-Fi item, then posts
 * the whole list at once.
 */
package com.quavomex.server.ctshelper.function.wifilist.viewmodel

import arp.neighbor.NetUtils.intToIpString as intToIp
import app.wifi.list.viewmodel.WifiDetailViewModel
import app.wifi.ui.detail.DetailItem
import com.quavomex.server.ctshelper.function.wifilist.model.WifiListItemModel
import kotlin.math.abs

fun WifiDetailViewModel.loadDetailItems(model: WifiListItemModel) {
    val temp = mutableListOf<DetailItem>()
    val wifName = model.wifiName

    temp.add(DetailItem("WiFi名称：", wifName))
    // Grades by absolute RSSI: below 50 is strong, below 75 medium, below 90 weak, otherwise very
    // weak; for example -60 becomes medium.
    temp.add(
        DetailItem("信号强度：",
            if (abs(model.sigLevel) < 50) "强" else if (abs(model.sigLevel) < 75) "中" else if (abs(
                    model.sigLevel
                ) < 90
            ) "弱" else "微弱"
        )
    )
    // A null or empty encryption value shows the "secure" label instead.
    temp.add(DetailItem("加密方式：", model.encryption.takeIf { !it.isNullOrEmpty() } ?: "安全"))
    temp.add(DetailItem("最大连接速度：", "${model.linkSpeedMbps}Mbps"))
    temp.add(DetailItem("IP地址：", model.ip.let { if (it == null) "未知" else intToIp(it) }))
    temp.add(DetailItem("MAC地址：", model.mac ?: "未知"))
    detailItemsLiveData.postValue(temp)
}
