/*
 * Stand-in for the closed Baidu ad SDK (com.baidu.mobads.sdk.api): which device data the SDK may read.
 */
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {
    public static volatile boolean readDeviceID;
    public static volatile boolean location;
    public static volatile boolean storage;
    public static volatile boolean appList;

    public static void setPermissionReadDeviceID(boolean granted) {
        readDeviceID = granted;
    }

    public static void setPermissionLocation(boolean granted) {
        location = granted;
    }

    public static void setPermissionStorage(boolean granted) {
        storage = granted;
    }

    public static void setPermissionAppList(boolean granted) {
        appList = granted;
    }
}
