/*
 * Declares five fixed constants for the home screen's bottom function entries, with no behavior.
 */
package com.quavomex.server.ctshelper.function.main;

public enum HomeBottomFunctionType {
    WIFI_MANAGEMENT,
    HARDWARE_SPEEDUP,
    PREVENT_NETWORK,
    NETWORK_SPEED,
    SAFETY_DETECTION
}
