/*
 * Stand-in for the closed KS ad SDK (com.kwad.sdk.api): set-up, the load manager and the theme of
 * its content pages (0 light, 1 dark). init fails without an app id.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.text.TextUtils;

public class KsAdSDK {
    public static volatile SdkConfig config;
    public static volatile int themeMode;
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static boolean init(Context context, SdkConfig sdkConfig) {
        if (sdkConfig == null || TextUtils.isEmpty(sdkConfig.appId)) {
            return false;
        }
        config = sdkConfig;
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    public static void setThemeMode(int mode) {
        themeMode = mode;
    }
}
