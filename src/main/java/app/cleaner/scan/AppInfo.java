/*
 * Describes one installed app in a scan list, with its package, display name, memory used, a
 * checked flag and an icon, and gives value equality over all five fields. The bit-mask
 * constructor lets callers fall back to defaults for the memory and checked fields. The
 * no-argument constructor uses it to build an entry with every field at its default.
 */
package app.cleaner.scan;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class AppInfo {
    // 构造函数；defaultsMask 中置位的参数使用默认值，包名、应用名和图标直接取自参数
    public AppInfo(
            String packageName,
            String appName,
            double appMemoryUsed,
            boolean checked,
            Drawable appIcon,
            int defaultsMask) {
        this.packageName = packageName;
        this.appName = appName;
        // Bit 4 replaces the memory argument with 0.0 and bit 8 replaces checked with false; no
        // other bit changes anything here. With mask 31 both bits are set, so memory becomes 0.0
        // and checked becomes false.
        this.appMemoryUsed = (defaultsMask & 4) != 0 ? 0.0 : appMemoryUsed;
        this.checked = (defaultsMask & 8) != 0 ? false : checked;
        this.appIcon = appIcon;
    }
    
    public String packageName;
    public String appName;
    public double appMemoryUsed;
    
    public boolean checked;
    public Drawable appIcon;
    
    public AppInfo() {
        this(null, null, 0.0, false, null, 31);
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AppInfo)) return false;
        
        var that = (AppInfo) other;
        if (!Intrinsics.areEqual(this.packageName, that.packageName)) return false;
        if (!Intrinsics.areEqual(this.appName, that.appName)) return false;
        // Boxed Double values compare by bit pattern, so NaN equals NaN and 0.0 differs from -0.0,
        // which matches Double.hashCode below.
        if (!Intrinsics.areEqual((Object) this.appMemoryUsed, (Object) that.appMemoryUsed)) return false;
        if (this.checked != that.checked) return false;
        if (!Intrinsics.areEqual(this.appIcon, that.appIcon)) return false;
        
        return true;
    }
    
    @Override
    public int hashCode() {
        int result = packageName == null ? 0 : packageName.hashCode();
        result = 31 * result + (appName == null ? 0 : appName.hashCode());
        result = 31 * result + Double.hashCode(appMemoryUsed);
        result = 31 * result + (checked ? 1 : 0);
        result = 31 * result + (appIcon == null ? 0 : appIcon.hashCode());
        return result;
    }
    
    @Override
    public String toString() {
        return new StringBuilder("AppInfo(packageName=").append(packageName).append(", appName=").append(appName)
                .append(", appMemoryUsed=").append(appMemoryUsed).append(", checked=").append(checked)
                .append(", appIcon=").append(appIcon).append(')').toString();
    }
}
