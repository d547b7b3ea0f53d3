package app.network.wifi;

import kotlin.Metadata;

@Metadata
public interface WifiActionCallback {
    /**
     * Called with the SSID of the chosen network.
     */
    void onSsidSelected(String ssid);

    void onToggled(boolean newState);
}
