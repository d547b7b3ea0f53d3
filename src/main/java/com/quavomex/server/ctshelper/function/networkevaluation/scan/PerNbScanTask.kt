/*
 * Finds devices on the local subnet by listing its host addresses, probing each one and reading
 * the kernel ARP table. start launches two coroutines on a dispatcher that lets only one of them
 * run at a time. One lists the addresses, probes them, polls the neighbour table and reports
 * through scanListener. The other rereads the ARP file every second and appends devices not yet in
 * the shared neighbors list. stop cancels both through cancelJobs.
 */
package com.quavomex.server.ctshelper.function.networkevaluation.scan

import android.util.Log
import arp.neighbor.NeighborFinder
import arp.neighbor.NetUtils.getHostCount
import arp.neighbor.NetUtils.networkMask
import arp.neighbor.NetUtils.intToIpString
import arp.neighbor.NetUtils.getNetworkBase
import arp.neighbor.NetUtils.nextIp
import java.io.IOException
import java.io.RandomAccessFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NbScanTask : NeighborFinder() {

    private val macs = ArrayList<String>()
    private var ssids = ArrayList<String>()
    // One thread for both jobs, so they never touch the device list at the same time.
    private val dispatcher = Dispatchers.IO.limitedParallelism(1)

    /**
     * Walks the subnet and probes it, then reads the neighbour table; meanwhile the ARP file is
     * watched for devices that show up later.
     */
    fun start() {
        discoverJob = GlobalScope.launch(dispatcher) {
            collectMacs()
            probeAndPoll()
        }
        monitorJob = GlobalScope.launch(dispatcher) {
            doByArp()
        }
    }

    fun stop() {
        cancelJobs()
    }

    suspend fun doByArp(): Boolean {
        var arpReader: RandomAccessFile? = null
        return try {
            // The scan.arp.file system property can point this at another file; otherwise the
            // kernel's ARP table is read.
            arpReader = RandomAccessFile(System.getProperty("scan.arp.file", "/proc/net/arp"), "r")
            var iCheckCount = 0
            // The counter resets on every new device, so the loop ends after 300 consecutive
            // one-second passes with nothing new, about five minutes.
            while (iCheckCount < 300) {
                // Going back to the start makes each pass read the whole table again.
                arpReader.seek(0)
                var row: String? = arpReader.readLine()
                // An empty line ends the pass early, just as end of file does.
                while (row != null && row.isNotEmpty()) {
                    // Rows parseArpLine rejects, such as the header, are skipped.
                    val device = parseArpLine(row)
                    // 用列表去重, 保持写入顺序
                    if (device != null && neighbors.none { it == device }) {
                        neighbors.add(device)
                        scanListener?.onDeviceChanged(device)
                        Log.d("mars", "task add one $device")
                        // 有这个包就重置了
                        iCheckCount = 0
                    }
                    row = arpReader.readLine()
                }
                delay(1000)
                iCheckCount++
            }
            // Returns true when the idle limit is reached. It returns false when opening or
            // reading fails, and also on cancellation thrown from delay, since that is a Throwable
            // too.
            true
        } catch (t: Throwable) {
            t.printStackTrace()
            false
        } finally {
            try {
                arpReader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun collectMacs() {
        try {
            // 准备好一张表
            val nw = getNetworkBase()
            // Masking gives the subnet's network address, and each of the hc iterations advances
            // it with nextIp before use. A -1 result is skipped, but that iteration still counts.
            var ip = nw and networkMask
            val hc = getHostCount()
            Log.d("mars", "hostcount is $hc")
            for (i in 1..hc) {
                ip = nextIp(ip)
                if (ip == -1) {
                    continue
                }
                val strip = intToIpString(ip)
                // The list only grows and holds address strings, so a second call appends only
                // addresses not already listed.
                if (strip !in macs) {
                    macs.add(strip)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The listener is called even after an exception, with whatever addresses were added
        // before it.
        scanListener?.onMacsLoaded(macs)
    }

    suspend fun probeAndPoll() {
        try {
            // 准备好一张表
            val nw = getNetworkBase()
            var ip = nw and networkMask
            val hc = getHostCount()
            for (i in 1..hc) {
                ip = nextIp(ip)
                if (ip == -1) {
                    continue
                }
                val strip = intToIpString(ip)
                // The list fills the same way as in collectMacs, but it is not passed to the
                // listener.
                if (strip !in ssids) {
                    ssids.add(strip)
                }
                // 发包失败时停止发包, 不打印异常
                try {
                    sendNbProbe(strip)
                } catch (e: Exception) {
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 等待一秒
        delay(1000)
        // The table poll runs after the wait even if probing stopped early. onDevicesLoaded then
        // gets neighbors, which doByArp fills as well.
        pollArpTable()
        scanListener?.onDevicesLoaded(neighbors)
    }

}
