/*
 * Stand-in for the closed TT (Pangle) ad SDK (com.bytedance.sdk.openadsdk, 3.8.0.6): only the
 * members the app calls.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public String getSDKVersion() {
        return "3.8.0.6";
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
