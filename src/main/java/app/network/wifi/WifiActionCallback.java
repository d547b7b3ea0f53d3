/*
 * Callback for picking an SSID or toggling Wi-Fi on or off.
 */
package app.network.wifi;


public interface WifiActionCallback {
    void onSsidSelected(String ssid);

    void onToggled(boolean newState);
}
