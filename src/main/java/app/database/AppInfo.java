package app.database;

import android.graphics.drawable.Drawable;

/**
 * One launchable app in the app-lock list: its label, its "package/Activity" component and icon.
 */
public final class AppInfo {
    public final String name;
    public final String component;
    public final Drawable icon;

    public AppInfo(String name, String component, Drawable icon) {
        this.name = name;
        this.component = component;
        this.icon = icon;
    }
}
