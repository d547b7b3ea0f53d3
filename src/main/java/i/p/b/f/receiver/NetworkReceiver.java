package i.p.b.f.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;


import app.allevex.ActionCallback;
import app.allevex.WifiSsidGuard;

/**
 * Tracks Wi-Fi enable transitions and, on a Wi-Fi connection, runs the callback when the SSID
 * guard says a prompt is due.
 */
public final class NetworkReceiver extends BroadcastReceiver {

    public int lastWifiState;

    public int wifiState;

    public ActionCallback callback;

    public NetworkReceiver(ActionCallback callback) {
        // Also the fallback when the extra is missing.
        this.lastWifiState = WifiManager.WIFI_STATE_UNKNOWN;
        this.wifiState = WifiManager.WIFI_STATE_UNKNOWN;
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Parcelable parcelableExtra;
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        // Switches on the string hash first, then equals() rules out a hash collision.
        int hashCode = action.hashCode();
        if (hashCode == -1875733435) {
            if (action.equals("android.net.wifi.WIFI_STATE_CHANGED")) {
                int intExtra = intent.getIntExtra("wifi_state", WifiManager.WIFI_STATE_UNKNOWN);
                this.wifiState = intExtra;
                // wifi switched from enabling to enabled
                if (intExtra == WifiManager.WIFI_STATE_ENABLED && this.lastWifiState == WifiManager.WIFI_STATE_ENABLING) {
                    WifiSsidGuard wifiSsidGuard = WifiSsidGuard.Companion.getInstance();
                    wifiSsidGuard.needsPrompt = true;
                }
                // Saved after the check so the next broadcast compares against this state. For
                // example, enabling then enabled sets the flag, but enabled then enabled does not.
                this.lastWifiState = this.wifiState;
                return;
            }
            return;
        }
        if (hashCode == -1172645946 && action.equals("android.net.conn.CONNECTIVITY_CHANGE") && (parcelableExtra = intent.getParcelableExtra("networkInfo")) != null) {
            NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
            NetworkInfo.State state = networkInfo.getState();
            NetworkInfo.State state2 = NetworkInfo.State.CONNECTED;
            // Only a connected, available Wi-Fi network leads to the prompt check. Mobile and
            // other network types are ignored.
            if (state == state2 && networkInfo.isAvailable() && networkInfo.getType() != ConnectivityManager.TYPE_MOBILE && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiSsidGuard wifiSsidGuard2 = WifiSsidGuard.Companion.getInstance();
                if (wifiSsidGuard2.checkProtectPrompt()) {
                    ActionCallback actionCallback = this.callback;
                    // With no callback nothing runs, but checkProtectPrompt has already been
                    // called.
                    if (actionCallback == null) {
                        return;
                    }
                    actionCallback.onAction();
                }
            }
        }
    }
}
