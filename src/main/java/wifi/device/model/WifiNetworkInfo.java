/*
 * Tracks one Wi-Fi network seen in scans: its SSID, a security class taken from the capabilities
 * string, and the best signal level seen. A scan update is accepted only for the same SSID and
 * security class, and it keeps the stronger level. A connection update copies the RSSI and
 * WifiInfo only when its network id matches an assigned networkId.
 */
package wifi.device.model;

public class WifiNetworkInfo {
    public android.net.wifi.WifiInfo connectedInfo;
    public java.lang.String ssid;
    public int networkId = -1;
    public int securityType;
    public int signalLevel;

    public WifiNetworkInfo(android.net.wifi.ScanResult result) {
        this.ssid = result.SSID;
        this.securityType = getSecurityType(result);
        this.signalLevel = result.level;
    }

    public final int getSecurityType(android.net.wifi.ScanResult result) {
        // The checks run in order, so a capabilities string holding both WEP and PSK yields 1. A
        // string with none of the three yields 0.
        if (result.capabilities.contains("WEP")) {
            return 1;
        }
        if (result.capabilities.contains("PSK")) {
            return 2;
        }
        if (result.capabilities.contains("EAP")) {
            return 3;
        }
        return 0;
    }

    public boolean update(android.net.wifi.ScanResult result) {
        if (!this.ssid.equals(result.SSID) || this.securityType != getSecurityType(result)) {
            return false;
        }
        // A positive comparison means the new scan is stronger, so a weaker reading never lowers
        // the stored level.
        if (android.net.wifi.WifiManager.compareSignalLevel(result.level, this.signalLevel) > 0) {
            this.signalLevel = result.level;
        }
        return true;
    }

    public void update(android.net.wifi.WifiInfo info, android.net.NetworkInfo.DetailedState state) {
        // networkId starts at -1, so until it is assigned, every call takes the clearing branch.
        if (info != null && this.networkId != -1 && this.networkId == info.getNetworkId()) {
            this.signalLevel = info.getRssi();
            this.connectedInfo = info;
        } else if (this.connectedInfo != null) {
            this.connectedInfo = null;
        }
    }
}
