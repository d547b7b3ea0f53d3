/*
 * Stand-in for the closed Baidu ad SDK (com.baidu.mobads.sdk.api): the SDK's landing page activity settings.
 */
package com.baidu.mobads.sdk.api;

public class AppActivity {
    public static volatile boolean showWhenLocked;

    public static void canLpShowWhenLocked(boolean show) {
        showWhenLocked = show;
    }
}
