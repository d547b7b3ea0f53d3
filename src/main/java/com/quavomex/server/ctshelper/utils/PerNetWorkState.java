/*
 * Lists the three network states: Wi-Fi, cellular or none.
 */
package com.quavomex.server.ctshelper.utils;


public enum PerNetWorkState {
    WIFI,
    CELLULAR,
    NONE;


}
