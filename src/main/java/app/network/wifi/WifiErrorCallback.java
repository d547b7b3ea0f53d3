/*
 * Callback that receives a Wi-Fi error as a message string.
 */
package app.network.wifi;


public interface WifiErrorCallback {
    void onError(String error);
}
