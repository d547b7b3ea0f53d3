/*
 * Holds one process-wide MAC address string that request building fills once and reuses.
 */
package app.config;

public class MacAddressCache {
    public static String macAddress;
}
