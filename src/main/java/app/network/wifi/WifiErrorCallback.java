package app.network.wifi;

import kotlin.Metadata;

@Metadata
public interface WifiErrorCallback {
    /**
     * An error arrives only as a string, with no code.
     */
    void onError(String error);
}
