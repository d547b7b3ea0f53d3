package com.quavomex.server.ctshelper.utils;

import kotlin.Metadata;

/**
 * Network kinds: Wi-Fi, cellular, or no connection.
 */
@Metadata
public enum PerNetWorkState {
    WIFI,
    CELLULAR,
    NONE;


}
