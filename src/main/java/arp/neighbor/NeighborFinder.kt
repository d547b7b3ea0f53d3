/*
 * Discovers devices on the current Wi-Fi network by reading the kernel neighbor table through a
 * shell command. Construction fills the shared NetUtils fields (masks, own IP, gateway, SSID) from
 * WifiManager, then resolves the local NetworkInterface, which parseArpLine needs to filter lines.
 * pollArpTable reruns the command once a second until its output stops changing. It then turns
 * each line into a PerDeviceBean through parseNeighborLine, collects new ones in neighbors and
 * reports them to scanListener. sendNbProbe sends a single UDP datagram to a host, and cancelJobs
 * stops the two coroutine jobs.
 */
package arp.neighbor

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Build
import android.system.ErrnoException
import android.system.Os
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import com.quavomex.server.ctshelper.App
import app.util.shell.ShellUtils
import app.util3.DisplayUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.log.AppLog
import wifi.device.model.MacVendorEntry
import wifi.device.model.PerDeviceBean
import wifi.device.model.WifiNetworkInfo
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.NetworkInterface

open class NeighborFinder {

    /**
     * Devices found so far. The list grows across calls to pollArpTable and is not cleared here. A
     * device is added only if contains finds no equal bean already present.
     */
    protected val neighbors: MutableList<PerDeviceBean> = ArrayList()
    private val ssids: MutableList<String> = ArrayList()
    private val macs: MutableList<String> = ArrayList()

    protected var discoverJob: Job? = null
    protected var monitorJob: Job? = null

    /**
     * Called from pollArpTable once for each newly added device; while it is null, no one is
     * notified.
     */
    var scanListener: DeviceCallback? = null

    /**
     * Stays null when the local address is unknown or the lookup fails, and then parseArpLine
     * rejects every line.
     */
    private var networkInterface: NetworkInterface? = null

    /**
     * Every step runs inside one try, so an exception partway through leaves the NetUtils fields
     * assigned up to that point and the rest at their previous values.
     */
    init {
        val context = App.getInstance()
        try {
            val wifiManager =
                context.getSystemService(Context.WIFI_SERVICE) as WifiManager

            // 初始化广播地址
            NetUtils.networkMask = 0x00FFFFFF
            NetUtils.hostMask = 0x000000FF

            val dhcpInfo = wifiManager.dhcpInfo
            if (dhcpInfo != null) {
                //获取自己的IP地址
                NetUtils.localIpAddress = dhcpInfo.ipAddress
                NetUtils.gatewayAddress = dhcpInfo.gateway
                // dhcpInfo gives the address as an int. It is turned into dotted text and resolved
                // so that the interface lookup at the end of init can use it.
                NetUtils.localAddress = InetAddress.getByName(NetUtils.intToIpString(NetUtils.localIpAddress))
            }
            val wifiInfo = wifiManager.connectionInfo
            if (wifiInfo != null) {
                var macWifi: String? = wifiInfo.bssid
                macWifi = macWifi?.replace('-', ':')
                macWifi = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    NetUtils.getWlanMacAddress()
                } else {
                    wifiInfo.macAddress
                }
                try {
                    NetUtils.ssid = wifiInfo.ssid
                } catch (e: Exception) {
                    e.printStackTrace()
                    NetUtils.ssid = "unknown_ssid"
                }
                // Quotes are stripped so the name can match configured and scanned SSIDs that are
                // stripped the same way. An empty value or a failing read becomes "unknown_ssid".
                NetUtils.ssid = if (!TextUtils.isEmpty(NetUtils.ssid)) {
                    NetUtils.ssid!!.replace("\"", "")
                } else {
                    "unknown_ssid"
                }

                if (wifiManager.isWifiEnabled) {
                    var configNetwork: WifiConfiguration? = null
                    val localWifiInfo = wifiManager.connectionInfo
                    val netWorkList = wifiManager.configuredNetworks
                    if (null != netWorkList && netWorkList.isNotEmpty()) {
                        for (wfConfig in netWorkList) {
                            if (null == wfConfig) {
                                continue
                            }
                            val ssidName = wfConfig.SSID
                            if (TextUtils.isEmpty(ssidName)) {
                                continue
                            }
                            val netWorkSsidTemp = ssidName.replace("\"", "")
                            // A configured network matches only when both its quote-stripped SSID
                            // and its networkId equal those of the current connection. The loop
                            // stops at the first match, whatever its key management.
                            if (NetUtils.ssid == netWorkSsidTemp
                                && localWifiInfo.networkId == wfConfig.networkId
                            ) {
                                configNetwork = wfConfig
                                if (configNetwork.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)
                                    || configNetwork.allowedKeyManagement.get(
                                        WifiConfiguration.KeyMgmt.WPA_EAP
                                    )
                                    || configNetwork.allowedKeyManagement
                                        .get(WifiConfiguration.KeyMgmt.IEEE8021X)
                                ) {
                                    break
                                }
                                val wepKey = configNetwork.wepKeys[0]
                                break
                            }
                        }
                    } else {
                        // With no configured networks, scan results are read only when coarse
                        // location is granted; below API 23 the permission counts as granted
                        // without a check.
                        val item = App.getInstance()
                        val wifiInfos =
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                PackageManager.PERMISSION_GRANTED
                            } else if (TextUtils.isEmpty(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                PackageManager.PERMISSION_DENIED
                            } else {
                                ContextCompat.checkSelfPermission(
                                    item,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                )
                            }
                        if (wifiInfos == PackageManager.PERMISSION_GRANTED) {
                            val scanResults = wifiManager.scanResults
                            if (null != scanResults) {
                                for (result in scanResults) {
                                    val netWorkSsidTemp = result.SSID.replace("\"", "")
                                    if (NetUtils.ssid == netWorkSsidTemp) {
                                        val info = WifiNetworkInfo(result)
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        try {
            // Runs even if the block above failed. If localAddress is unset or cannot be resolved,
            // the catch leaves networkInterface null.
            networkInterface = NetworkInterface.getByInetAddress(NetUtils.localAddress)
        } catch (ex: Exception) {
            networkInterface = null
            ex.printStackTrace()
        }
    }

    suspend fun pollArpTable() {
        try {
            var lastLine = ""
            var successCount = 0
            // PATH is extended first so the shell command can find binaries in the usual system
            // directories.
            addSystemBinPaths()

            while (true) {
                // The command can be replaced through the scan.neighbor.command system property,
                // and the default is "ip neighbor". The whole output is compared as one string.
                val result = ShellUtils.execCommand(System.getProperty("scan.neighbor.command", "ip neighbor")).toString()
                // Output must repeat unchanged before it is parsed. Starting from a non-empty
                // output R, successive runs give counts 0, 1, 2 and 3, so parsing happens on the
                // fourth identical run, after three one-second delays. Any change resets the count
                // and the wait starts again.
                if (lastLine == result) {
                    successCount++
                    if (successCount > 2) {
                        val stringList: List<String> = result.split("\n")
                        for (splitLine in stringList) {
                            Log.d("mars", "split is $splitLine")
                            val device = parseNeighborLine(splitLine)
                            if (null != device && !this.neighbors.contains(device)) {
                                this.neighbors.add(device)
                                if (null != this.scanListener) {
                                    this.scanListener!!.onDeviceChanged(device)
                                }
                                Log.d("mars", "task add one $device")
                            }
                        }
                        // Only one settled snapshot is parsed per call, so later changes to the
                        // table need another call.
                        break
                    }
                } else {
                    successCount = 0
                    lastLine = result
                }
                delay(1000L)
            }
        } catch (t: Throwable) {
            // Any failure ends the call and keeps whatever was already added, and that includes
            // the CancellationException thrown at delay when the coroutine is cancelled.
            t.printStackTrace()
        }
    }

    fun addSystemBinPaths() {
        val paths =
            arrayOf(
                "/oem/bin",
                "/sbin",
                "/product/bin",
                "/apex/com.android.runtime/bin",
                "/system/bin",
                "/system/xbin",
                "/odm/bin",
                "/vendor/bin",
                "/vendor/xbin"
            )
        val binPaths = StringBuilder(Os.getenv("PATH"))
        for (path in paths) {
            // The check is a substring match on the whole PATH, so a directory is skipped if its
            // text appears anywhere in it, even inside a longer entry.
            if (!binPaths.toString().contains(path)) {
                binPaths.append(":").append(path)
            }
        }
        try {
            // With overwrite set to true, the new PATH replaces the old one for this process and
            // for any child process it starts afterwards.
            Os.setenv("PATH", binPaths.toString(), true)
        } catch (e: ErrnoException) {
            e.printStackTrace()
        }
    }

    /**
     * A regex-based alternative to parseNeighborLine. It reads groups 1, 3, 4 and 6 of
     * NetUtils.arpPattern as IP, flags, MAC and interface name. It keeps only lines for the
     * interface found in init that carry a non-zero MAC.
     */
    fun parseArpLine(line: String): PerDeviceBean? {
        val matcher = NetUtils.arpPattern.matcher(line)
        if (matcher.find()) {
            val ip = matcher.group(1)
            val flags = matcher.group(3)
            val hwaddr = matcher.group(4)
            val device = matcher.group(6)
            if (networkInterface != null && device == networkInterface!!.displayName
                && hwaddr != "00:00:00:00:00:00"
            ) {
                // Only entries whose flags text contains "2" are returned; all others fall through
                // to the log and null.
                if (flags.contains("2")) {
                    val oui = NetUtils.toOuiPrefix(hwaddr)
                    AppLog.log("hwaddr::$hwaddr")
                    var vendorEntry = MacVendorLookup.getDevice(oui)
                    if (null == vendorEntry) {
                        // A prefix with no known vendor gets vendor "Unknown" and type 6, the same
                        // default that parseNeighborLine uses.
                        vendorEntry = MacVendorEntry(oui, "Unknown", 6)
                    }
                    return PerDeviceBean(hwaddr, ip, vendorEntry.vendor, vendorEntry.vendorType)
                }
            }
            Log.d("mars", "not find $line")
        }
        return null
    }

    fun parseNeighborLine(line: String): PerDeviceBean? {
        val splitLine = "\\s+".toRegex().split(line)
        if (splitLine.size > 4) {
            try {
                val ip = splitLine[0]
                val hwaddr = splitLine[4]
                val valid = splitLine.getOrNull(5)
                if (hwaddr != "00:00:00:00:00:00") {
                    if (DisplayUtils.isValidIp(ip)) {
                        // The OUI prefix that NetUtils.toOuiPrefix forms from the MAC is the key
                        // looked up in MacVendorLookup.
                        val oui = NetUtils.toOuiPrefix(hwaddr)
                        var vendorEntry = MacVendorLookup.getDevice(oui)
                        if (null == vendorEntry) {
                            vendorEntry = MacVendorEntry(oui, "Unknown", 6)
                        }
                        return PerDeviceBean(hwaddr, ip, vendorEntry.vendor, vendorEntry.vendorType)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * Null jobs are skipped. cancel only requests cancellation and does not wait for the jobs to
     * finish.
     */
    fun cancelJobs() {
        discoverJob?.cancel()
        monitorJob?.cancel()
    }

    /**
     * Sends NetUtils.requestPacket once to UDP port 137, the NetBIOS name service port, on host,
     * then closes the socket; no receive is done. Any failure, including a host name that cannot
     * be resolved, is swallowed. Sending to a host on the local subnet makes the kernel resolve
     * its MAC, which can add it to the neighbor table that pollArpTable reads.
     */
    fun sendNbProbe(host: String) {
        Log.d("mars","udp enter")
        var clientSocket: DatagramSocket? = null
        try {
            clientSocket = DatagramSocket()
            val ipAddress: InetAddress = InetAddress.getByName(host)
            val requestPacket: ByteArray = NetUtils.requestPacket
            val requestDatagramPacket: DatagramPacket =
                DatagramPacket(requestPacket, requestPacket.size, ipAddress, 137)
            clientSocket.setSoTimeout(200)
            clientSocket.send(requestDatagramPacket)
        } catch (e1: Exception) {
            // the socket is closed in finally
        } finally {
            try {
                clientSocket?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
