/*
 * Static lookup from a MAC key to its vendor entry, backed by a map presized for about 5700
 * entries, plus a separate alias map.
 */
package arp.neighbor;

import java.util.HashMap;

import wifi.device.model.MacVendorEntry;

public final class MacVendorLookup {
    public static final MacVendorLookup INSTANCE;
    public static HashMap<String, MacVendorEntry> vendorMap;
    public static HashMap<String, String> aliasMap;

    static {
        INSTANCE = new MacVendorLookup();
        vendorMap = new HashMap<>(5700);
        aliasMap = new HashMap<>();
    }

    /**
     * Returns null for an unknown key; the key is matched exactly, with no case or separator
     * change.
     */
    public static final MacVendorEntry getDevice(String mac) {
        if (MacVendorLookup.vendorMap.containsKey(mac)) {
            return MacVendorLookup.vendorMap.get(mac);
        }
        return null;
    }
}
