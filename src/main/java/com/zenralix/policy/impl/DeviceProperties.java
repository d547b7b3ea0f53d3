package com.zenralix.policy.impl;

import android.content.Context;
import android.os.Build;

/**
 * Facts about the device that decide what the app may ask for.
 */
public final class DeviceProperties {

    private DeviceProperties() {
    }

    /**
     * A strict device gives apps no device identifiers (Android 10 and later), so there is no point
     * in asking it for the phone-state permission.
     */
    public static boolean strictDevice(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
