/*
 * Callback that delivers the current list of Wi-Fi networks.
 */
package app.network.wifi;

import java.util.List;


public interface WifiListCallback {
    void onNetworksChanged(List<? extends WifiNetwork> networks);
}
