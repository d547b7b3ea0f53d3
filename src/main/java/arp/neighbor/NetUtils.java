/*
 * Provides static IPv4 and MAC helpers for scanning the local network. Addresses are ints in
 * little-endian byte order, with the first octet in the low byte, as intToIpString and nextIp
 * show. getNetworkBase and getHostCount read the static localIpAddress, networkMask and hostMask,
 * so those must be assigned before either is called. getWlanMacAddress reads the wlan0 interface,
 * and toOuiPrefix cuts a MAC down to its vendor prefix.
 */
package arp.neighbor;

import android.text.TextUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NetUtils {
    public static final NetUtils INSTANCE = null;
    public static InetAddress localAddress;
    /**
     * This mask is ANDed with localIpAddress in getNetworkBase and uses the same byte order.
     */
    public static int networkMask;
    /**
     * getHostCount subtracts one from this value; for example 255 gives 254.
     */
    public static int hostMask;
    // NetBIOS node status request for the wildcard name.
    public static final byte[] requestPacket = {-126, 40, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 32, 67, 75, 65, 65, 65, 65, 65, 65, 65, 65,
            65, 65, 65, 65, 65, 65, 65, 65, 65, 65, 65, 65, 65, 65, 65, 65, 65, 65, 65, 65, 65, 65, 0, 0, 33, 0, 1};
    // Matches an ARP table line: IP, hardware type, flags, MAC, mask and device.
    public static final Pattern arpPattern = Pattern.compile("^([\\d]{1,3}\\.[\\d]{1,3}\\.[\\d]{1,3}\\.[\\d]{1,3})\\s+([0-9-a-fx]+)\\s+([0-9-a-fx]+)\\s+([a-f0-9]{2}:[a-f0-9]{2}:[a-f0-9]{2}:[a-f0-9]{2}:[a-f0-9]{2}:[a-f0-9]{2})\\s+([^\\s]+)\\s+(.+)$", 2);
    public static String ssid;
    public static int localIpAddress;
    public static int gatewayAddress;

    /**
     * Formats wlan0's hardware address as upper-case hex pairs joined by colons. It falls back to
     * a fixed placeholder when the interface is missing, has an empty address, or the lookup
     * throws.
     */
    public static final String getWlanMacAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                if (Intrinsics.areEqual(networkInterface.getName(), "wlan0")) {
                    byte[] hardwareAddress = networkInterface.getHardwareAddress();
                    if (hardwareAddress != null && hardwareAddress.length != 0) {
                        StringBuilder builder = new StringBuilder();
                        int len = hardwareAddress.length;
                        int index = 0;
                        while (index < len) {
                            Object[] objArr = new Object[1];
                            objArr[0] = Byte.valueOf(hardwareAddress[index]);
                            // %02X on a Byte formats it as an unsigned 8-bit value, so -1 prints
                            // as FF and not as a longer negative form.
                            builder.append(String.format("%02X:", Arrays.copyOf(objArr, 1)));
                            index++;
                        }
                        // Drops the trailing colon left after the last pair.
                        if (builder.length() > 0) {
                            builder.deleteCharAt(builder.length() - 1);
                        }
                        return builder.toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every failure path ends here, so the method never returns null.
        return "02:00:00:00:00:00";
    }

    // Upper-case first six hex digits of a MAC address, or an empty string.
    public static final String toOuiPrefix(String aMacStr) {
        String prefix = "";
        if (!TextUtils.isEmpty(aMacStr)) {
            // Colons and dashes are stripped before the cut, so aa:bb:cc:dd:ee:ff becomes AABBCC.
            if (StringsKt.contains(aMacStr, ":", false)) {
                aMacStr = StringsKt.replace(aMacStr, ":", "", false);
            }
            if (StringsKt.contains(aMacStr, "-", false)) {
                aMacStr = StringsKt.replace(aMacStr, "-", "", false);
            }
            if (aMacStr.length() > 6) {
                prefix = aMacStr.substring(0, 6);
            }
        }
        return prefix.toUpperCase(Locale.ROOT);
    }

    // Network address of this host: its address under the network mask.
    public static final int getNetworkBase() {
        return localIpAddress & networkMask;
    }

    // Hosts after the network address, the broadcast address left out: 254 for a host mask of 255.
    public static final int getHostCount() {
        return hostMask - 1;
    }

    /**
     * Reads the low byte first, so 0x0101A8C0 gives 192.168.1.1.
     */
    public static final String intToIpString(int i) {
        // The & 0xff after each shift strips sign extension, so a high byte of 0xC0 prints as 192
        // and not as a negative number.
        String result = (i & 0xff) + "." + (i >> 8 & 0xff) + "." + (i >> 16 & 0xff) + "." + (i >> 24 & 0xff);
        return result;
    }

    // Next address after a little-endian IPv4 int, or -1 past 255.255.255.255.
    public static final int nextIp(int ip) {
        byte[] ip_byte;
        int retIP;
        ip_byte = new byte[4];
        int i = 3;
        ip_byte[0] = ((byte) (ip & 0xff));
        ip_byte[1] = ((byte) (ip >> 8 & 0xff));
        ip_byte[2] = ((byte) (ip >> 16 & 0xff));
        ip_byte[3] = ((byte) (ip >> 24 & 0xff));
        while (i >= 0 && ip_byte[i] == -1) {
            ip_byte[i] = 0;
            i--;
        }
        // An index below 0 means all four bytes were 255, which gives the -1 result.
        if (i >= 0) {
            ip_byte[i]++;
            // & 0xff turns each signed byte back into the range 0..255 before the int is rebuilt
            // in the same byte order.
            retIP = ((ip_byte[3] & 0xff) << 24) + ((ip_byte[2] & 0xff) << 16) + ((ip_byte[1] & 0xff) << 8) + (ip_byte[0] & 0xff);
        } else {
            retIP = -1;
        }
        return retIP;
    }
}
