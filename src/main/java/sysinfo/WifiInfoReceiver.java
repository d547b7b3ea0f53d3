/*
 * Keeps the tracker preferences' SIM, bssid and ssid values current from system broadcasts. A SIM
 * change starts a SimStatusTask thread unless the previous one is still running. Wi-Fi being
 * disabled resets both network values to "unknown", and a connected or available Wi-Fi network
 * stores its BSSID and SSID. When the broadcast's BSSID is 02:00:00:00:00:00, the value is asked
 * of WifiManager instead.
 */
package sysinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;
import android.text.TextUtils;

import app.util.StringUtils;
import dorvovel.LogUtil;
import dorvovel.TrackerContext;

public class WifiInfoReceiver extends BroadcastReceiver {
    public static final int STATE_NONE = 0;
    /**
     * Last SIM status thread; checked with isAlive so this receiver runs at most one at a time.
     */
    public Thread worker;

    /**
     * Null or empty values are stored as "unknown"; the two keys are written with separate apply
     * calls.
     */
    public final void saveWifiInfo(String bssid, String ssid) {
        if (TextUtils.isEmpty(bssid)) {
            bssid = "unknown";
        }
        if (TextUtils.isEmpty(ssid)) {
            ssid = "unknown";
        }
        TrackerContext context = TrackerContext.SingletonHolder.instance;
        context.getPrefs().edit().putString("bssid", bssid).apply();
        context.getPrefs().edit().putString("ssid", ssid).apply();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.log(StringUtils.newBuilder("WifiInfoUpdateReceiver action:").append(intent.getAction()).toString());
        // The SIM and Wi-Fi state branches exclude each other, but the STATE_CHANGE check below is
        // separate and runs for every action.
        if ("android.intent.action.SIM_STATE_CHANGED".equals(intent.getAction())) {
            if (this.worker == null || !this.worker.isAlive()) {
                this.worker = new Thread(new SimStatusTask(this));
                this.worker.start();
            }
        } else if ("android.net.wifi.WIFI_STATE_CHANGED".equals(intent.getAction()) && intent.getIntExtra("wifi_state", 0) == WifiManager.WIFI_STATE_DISABLED) {
            // A missing extra reads as 0 and clears nothing.
            LogUtil.log("WifiInfoUpdateReceiver clearWifiData");
            saveWifiInfo("unknown", "unknown");
        }
        if ("android.net.wifi.STATE_CHANGE".equals(intent.getAction())) {
            Parcelable parcelableExtra = intent.getParcelableExtra("networkInfo");
            if (parcelableExtra != null) {
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                boolean connected = networkInfo.getState() == NetworkInfo.State.CONNECTED;
                boolean isAvailable = networkInfo.isAvailable();
                // Other network types leave the stored values unchanged.
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI && (connected || isAvailable)) {
                    // Without a wifiInfo extra nothing is written.
                    WifiInfo wifiInfo = (WifiInfo) intent.getParcelableExtra("wifiInfo");
                    if (wifiInfo != null) {
                        String bssid = wifiInfo.getBSSID();
                        LogUtil.log("WifiInfoUpdateReceiver refreshWifiData bssid:" + bssid);
                        if ("02:00:00:00:00:00".equals(bssid)) {
                            // WifiManager's own answer is used even if null, and saveWifiInfo then
                            // stores "unknown"; without a manager the same address is kept.
                            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
                            if (wifiManager != null) {
                                bssid = wifiManager.getConnectionInfo().getBSSID();
                            } else {
                                bssid = "02:00:00:00:00:00";
                            }
                            LogUtil.log("WifiInfoUpdateReceiver util get bssid:" + bssid);
                        }
                        String ssid = wifiInfo.getSSID();
                        LogUtil.log("WifiInfoUpdateReceiver refreshWifiData ssid:" + ssid);
                        saveWifiInfo(bssid, ssid);
                    }
                }
            }
        }
    }
}
