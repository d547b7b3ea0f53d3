/*
 * Builds Wi-Fi configurations, sorts scan capability strings into a cipher type, and connects the
 * device through WifiManager. getCipherType produces the WifiCipherType that createConfiguration
 * takes. A fresh configuration keeps the default networkId of -1, so connectToNetwork sends it
 * down the add-and-save path. A saved configuration with a real id is re-enabled directly instead.
 * All methods are static and share no state.
 */
package com.quavomex.server.ctshelper.function.wifilist;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.SystemClock;

import app.util.StringUtils;

import kotlin.jvm.internal.Intrinsics;

public final class WifiConnectHelper {

    /**
     * getCipherType returns INVALID only for an empty string, and createConfiguration sets no key
     * management for INVALID.
     */
    public enum WifiCipherType {
        WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS, WIFICIPHER_INVALID
    }

    //  连接网络
    public static final boolean connectToNetwork(WifiConfiguration tempConfig,Context context){
        // With no Wi-Fi service the method returns false before it touches the configuration.
        WifiManager wifimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        if (wifimanager == null) {
            return false;
        }

        if (wifimanager.getConnectionInfo()!=null){

            // The current link is dropped and the calling thread then blocks for one second,
            // giving the disconnect time to take effect before another network is enabled.
            wifimanager.disconnect();

            SystemClock.sleep(1000);
        }
        // A saved network has an id of zero or more; a new configuration (-1) takes the add path.
        if(tempConfig.networkId>=0){


            // Passing true also disables the other networks; this result is what the method
            // returns, while the result of updateNetwork below is ignored.
            boolean enableNetwork=  wifimanager.enableNetwork(tempConfig.networkId, true);


            wifimanager.updateNetwork(tempConfig) ;


            return enableNetwork;
        }else {
            int addflag= wifimanager.addNetwork(tempConfig);
            // addNetwork returns -1 on failure.
            if (addflag<0){
                return false;
            }

            // The new network is saved first and then enabled with the id that addNetwork
            // assigned.
            wifimanager.saveConfiguration();
            return   wifimanager.enableNetwork(addflag, true);
        }
    }

    public static final WifiCipherType getCipherType(String capabilities) {

        Intrinsics.checkNotNullParameter(capabilities, "s");
        // WEP is tested first, so a string holding both WEP and WPA yields WEP. For example,
        // "[WPA2-PSK-CCMP][ESS]" contains WPA and yields WPA, "[ESS]" yields NOPASS and "" yields
        // INVALID.
        if (capabilities.length() == 0) {
            return WifiCipherType.WIFICIPHER_INVALID;
        }
        if (containsSubstring(capabilities, "WEP")) {
            return WifiCipherType.WIFICIPHER_WEP;
        }
        return (containsSubstring(capabilities, "WPA") || containsSubstring(capabilities, "WPA2") || containsSubstring(capabilities, "WPS")) ? WifiCipherType.WIFICIPHER_WPA : WifiCipherType.WIFICIPHER_NOPASS;
    }



    /**
     * The match is case-sensitive, so "wpa" does not match "WPA".
     */
    public static boolean containsSubstring(String str, String sub) {
        return str.contains(sub);
    }


    public static final WifiConfiguration createConfiguration(String ssid, String pass, WifiCipherType cipherType) {

        // Every allowed bitset is cleared, so only the bits set by the branch for cipherType are
        // allowed. The SSID is wrapped in double quotes, so MyNet becomes "MyNet".
        WifiConfiguration config = new WifiConfiguration();
        config.priority = 999999;
        config.allowedAuthAlgorithms.clear();
        config.allowedGroupCiphers.clear();
        config.allowedKeyManagement.clear();
        config.allowedPairwiseCiphers.clear();
        config.allowedProtocols.clear();
        config.SSID = '\"' + ssid + '\"';

        if (cipherType == WifiCipherType.WIFICIPHER_NOPASS) {
            // An open network.
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        if (cipherType == WifiCipherType.WIFICIPHER_WEP) {
            // The quoted password is taken as an ASCII key rather than hex.
            config.wepKeys[0] = StringUtils.concatThreeStrings("\"", pass, "\"");
            config.hiddenSSID = true;
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.wepTxKeyIndex = 0;
        }
        if (cipherType == WifiCipherType.WIFICIPHER_WPA) {
            // As with WEP, the quotes mark the passphrase as ASCII text.
            config.preSharedKey = StringUtils.concatThreeStrings("\"", pass, "\"");
            config.hiddenSSID = true;
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            config.status = WifiConfiguration.Status.ENABLED;
        }

        return config;
    }
}
