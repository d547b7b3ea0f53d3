/*
 * Stateless comparator, shared through INSTANCE, that orders WifiNetwork values by level.
 */
package app.network.wifi;

import java.util.Comparator;

public final class WifiLevelComparator implements Comparator {
    public static final WifiLevelComparator INSTANCE = new WifiLevelComparator();

    // Sorts networks by signal level, strongest first
    @Override
    public final int compare(Object first, Object second) {
        WifiNetwork wifiNetwork = (WifiNetwork) first;
        // The arguments are subtracted in reverse order. With first at level 3 and second at level
        // 5, the result is 5 - 3 = 2, which is positive, so second sorts ahead.
        return ((WifiNetwork) second).level() - wifiNetwork.level();
    }
}
