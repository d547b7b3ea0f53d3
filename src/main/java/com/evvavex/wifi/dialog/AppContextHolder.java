package com.evvavex.wifi.dialog;

import android.app.Application;

/**
 * What the popups take from the app that shows them: the application, the app's name and icon for
 * the mark on a popup, and the weather popup's text and icon while it has no data.
 */
public final class AppContextHolder {
    public static Application mApplication;
    public static String appName;
    public static int appIconRes;
    public static String defaultText;
    public static int defaultIcon;

    private AppContextHolder() {
    }
}
