package com.zenralix.matrix;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The device-information switches the policy hands to the matrix library, kept in its own
 * preferences: strict verify mode (on until the policy says otherwise), the device-id restriction
 * and whether the user granted the permission to read device identifiers.
 */
public final class MatrixPreferencesUtil {
    public static final String PREFS_NAME = "matrix";

    private MatrixPreferencesUtil() {
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isStrictVerifyMode(Context context) {
        return getPreferences(context).getBoolean("strict_verify_mode", true);
    }

    public static boolean isDeviceIdRestricted(Context context) {
        return getPreferences(context).getBoolean("disable_android_id", false);
    }

    public static boolean isPermissionGranted(Context context) {
        return getPreferences(context).getBoolean("permission_granted", false);
    }

    public static void setStrictVerifyMode(Context context, boolean strict) {
        getPreferences(context).edit().putBoolean("strict_verify_mode", strict).apply();
    }

    public static void setDisableAndroidId(Context context, boolean disabled) {
        getPreferences(context).edit().putBoolean("disable_android_id", disabled).apply();
    }

    public static void setPermissionGranted(Context context, boolean granted) {
        getPreferences(context).edit().putBoolean("permission_granted", granted).apply();
    }
}
