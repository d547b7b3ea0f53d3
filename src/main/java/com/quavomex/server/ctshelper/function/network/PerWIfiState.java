/*
 * Seven constants for Wi-Fi radio and connection states, with UNKNOWN as the fallback.
 */
package com.quavomex.server.ctshelper.function.network;

public enum PerWIfiState {
    ENABLING,
    ENABLED,
    DISABLING,
    DISABLED,
    CONNECTED,
    UNCONNECTED,
    UNKNOWN
}
