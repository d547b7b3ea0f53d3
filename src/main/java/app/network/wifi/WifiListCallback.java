package app.network.wifi;

import java.util.List;

import kotlin.Metadata;

@Metadata
public interface WifiListCallback {
    /**
     * Receives the network list. It accepts a list of any WifiNetwork subtype.
     */
    void onNetworksChanged(List<? extends WifiNetwork> networks);
}
