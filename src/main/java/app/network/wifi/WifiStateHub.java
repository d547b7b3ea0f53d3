package app.network.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.quavomex.server.ctshelper.function.network.PerWIfiState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the Wi-Fi switch and connection broadcasts and hands each change to its listeners as a
 * PerWIfiState.
 */
public class WifiStateHub {
    public final List<WifiStateCallback> listeners = new CopyOnWriteArrayList<>();

    public WifiStateHub(Context context) {
        if (context == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                PerWIfiState state;
                if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                    switch (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)) {
                        case WifiManager.WIFI_STATE_ENABLING: state = PerWIfiState.ENABLING; break;
                        case WifiManager.WIFI_STATE_ENABLED: state = PerWIfiState.ENABLED; break;
                        case WifiManager.WIFI_STATE_DISABLING: state = PerWIfiState.DISABLING; break;
                        case WifiManager.WIFI_STATE_DISABLED: state = PerWIfiState.DISABLED; break;
                        default: state = PerWIfiState.UNKNOWN;
                    }
                } else {
                    NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    state = info != null && info.isConnected() ? PerWIfiState.CONNECTED : PerWIfiState.UNCONNECTED;
                }
                for (WifiStateCallback listener : listeners) {
                    listener.onStateChanged(state);
                }
            }
        }, filter);
    }
}
