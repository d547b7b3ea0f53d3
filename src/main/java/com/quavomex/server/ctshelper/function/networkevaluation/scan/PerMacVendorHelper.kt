/*
 * Fills MacVendorLookup's two shared tables: vendor entries read from the bundled vendor.txt
 * asset, and display names keyed by vendor name.
 */
package com.quavomex.server.ctshelper.function.networkevaluation.scan

import app.runtime.ContextHolder
import arp.neighbor.MacVendorLookup
import arp.neighbor.readArpStream

fun loadVendorTable() {
    try {
        // Any failure while opening or reading the asset is printed and swallowed, so vendorMap
        // keeps whatever entries were read before it.
        val inp = ContextHolder.appContext.assets.open("vendor.txt")
        readArpStream(MacVendorLookup.vendorMap, inp)
        inp.close()
    } catch (t: Throwable) {
        t.printStackTrace()
    }
}

fun loadAliasTable() {
    // Each call sets these keys again, so calling it twice replaces earlier values under the same
    // keys rather than adding entries.
    MacVendorLookup.aliasMap["XiaoMi"] = "小米"
    MacVendorLookup.aliasMap["Apple"] = "苹果"
    MacVendorLookup.aliasMap["HuaWei"] = "华为"
    MacVendorLookup.aliasMap["MeiZu"] = "魅族"
    MacVendorLookup.aliasMap["SamSung"] = "三星"
    MacVendorLookup.aliasMap["sony"] = "索尼"
    MacVendorLookup.aliasMap["Smartisan"] = "锤子手机"
    MacVendorLookup.aliasMap["OnePlus"] = "一加手机"
    MacVendorLookup.aliasMap["Nubia"] = "努比亚"
    MacVendorLookup.aliasMap["Honor"] = "荣耀"
    MacVendorLookup.aliasMap["BlackShark"] = "黑鲨"
    MacVendorLookup.aliasMap["Dell"] = "戴尔"
    MacVendorLookup.aliasMap["ASUSTek"] = "华硕"
    MacVendorLookup.aliasMap["Lenovo"] = "联想"
    MacVendorLookup.aliasMap["Hewlett"] = "惠普"
    MacVendorLookup.aliasMap["Unknown"] = "未知设备"
}
