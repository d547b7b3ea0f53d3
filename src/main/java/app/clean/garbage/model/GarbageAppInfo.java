/*
 * Pairs an app name and package name with a numeric id for the garbage scanner. The scanner uses
 * packageName to look up known garbage paths and appName to label its results. Value-based equals,
 * hashCode and toString cover all three fields.
 */
package app.clean.garbage.model;

import app.util.StringUtils;

import kotlin.jvm.internal.Intrinsics;

public final class GarbageAppInfo {
    public String appName = null;
    public long id = 0;
    public String packageName = null;

    // The mask marks arguments left at their default values.
    public GarbageAppInfo(String appName, long id, String packageName, int defaultMask) {
        // Bit 1 resets appName to null, bit 2 resets id to 0 and bit 4 resets packageName to null.
        // For example, a mask of 5 keeps only the id.
        long idValue = (defaultMask & 2) != 0 ? 0L : id;
        this.appName = (defaultMask & 1) != 0 ? null : appName;
        this.id = idValue;
        this.packageName = (defaultMask & 4) != 0 ? null : packageName;
    }

    public GarbageAppInfo() {
        // A mask of 7 sets all three bits, giving two nulls and a zero id.
        this(null, 0L, null, 7);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GarbageAppInfo)) {
            return false;
        }
        GarbageAppInfo other = (GarbageAppInfo) obj;
        if (!Intrinsics.areEqual(this.appName, other.appName)) {
            return false;
        }
        if (this.id != other.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.packageName, other.packageName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = (((this.appName == null ? 0 : this.appName.hashCode()) * 31) + Long.hashCode(this.id)) * 31;
        String str = this.packageName;
        return result + (str != null ? str.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringUtils.newBuilder("GarbageAppInfo(appName=").append(this.appName).append(", id=").append(this.id).append(", packageName=").append(this.packageName).append(')');
        return sb.toString();
    }
}
