/*
 * Stand-in for the closed KS ad SDK (com.kwad.sdk): its logger.
 */
package com.kwad.sdk.core.d;

import android.util.Log;

public class a_2 {
    public static void a(String tag, String message) {
        Log.d(tag, message);
    }
}
