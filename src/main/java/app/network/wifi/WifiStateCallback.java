/*
 * Callback that reports changes in the Wi-Fi state.
 */
package app.network.wifi;

import com.quavomex.server.ctshelper.function.network.PerWIfiState;


public interface WifiStateCallback {
    void onStateChanged(PerWIfiState state);
}
