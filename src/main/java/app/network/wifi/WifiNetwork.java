/*
 * Parcelable description of a Wi-Fi network, so instances can be written to a Parcel. level()
 * supplies the value that WifiLevelComparator sorts by, and merge takes a newer network object.
 */
package app.network.wifi;

import android.net.NetworkInfo;
import android.os.Parcelable;


public interface WifiNetwork extends Parcelable {
    String getBssid();

    String getPassword();

    int getSecurity();

    String getSsid();

    boolean isConnected();

    boolean isSecured();

    int level();

    WifiNetwork merge(WifiNetwork newerNetwork);

    void setDetailedState(NetworkInfo.DetailedState detailedState);

    void setSaved(boolean isSaved);

    void setSsid(String ssid);
}
