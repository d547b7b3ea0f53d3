/*
 * Stand-in for the closed KS ad SDK (com.kwad.sdk): its version.
 */
package com.kwad.sdk;

public class d_2 {
    public static final String VERSION = "3.3.22.2";

    public static String a() {
        return VERSION;
    }
}
