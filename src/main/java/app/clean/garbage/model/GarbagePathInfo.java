/*
 * Describes one known garbage location for an app: a path under external storage, the labels shown
 * for it, a type string and the owning package. The scanner groups these entries by packageName
 * and resolves filePath against the external storage directory. For an installed app, a
 * garbageType equal to the ad type string sends the folder to the ad results, and any other value
 * sends it to the cache results. All six fields take part in equality, hashing and the text form.
 */
package app.clean.garbage.model;

import app.util.StringUtils;

import kotlin.jvm.internal.Intrinsics;

public final class GarbagePathInfo {
    public String appName = null;
    public String filePath = null;
    public String garbageName = null;
    public String garbageType = null;
    public long id = 0;
    public String packageName = null;

    // The mask marks arguments left at their default values.
    public GarbagePathInfo(String appName, String filePath, String garbageName, String garbageType, long id, String packageName, int defaultMask) {
        // Each argument has its own bit: 0x1 appName, 0x2 filePath, 0x4 garbageName, 0x8
        // garbageType, 0x10 id and 0x20 packageName. A set bit discards that argument. Example:
        // mask 0x12 resets only filePath and id.
        long idValue = (defaultMask & 0x10) != 0 ? 0L : id;
        this.appName = (defaultMask & 0x1) != 0 ? null : appName;
        this.filePath = (defaultMask & 0x2) != 0 ? null : filePath;
        this.garbageName = (defaultMask & 0x4) != 0 ? null : garbageName;
        this.garbageType = (defaultMask & 0x8) != 0 ? null : garbageType;
        this.id = idValue;
        this.packageName = (defaultMask & 0x20) != 0 ? null : packageName;
    }

    public GarbagePathInfo() {
        // 63 is 0x3F, which sets all six bits, so every string field is null and id is 0.
        this(null, null, null, null, 0L, null, 63);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GarbagePathInfo)) {
            return false;
        }
        GarbagePathInfo other = (GarbagePathInfo) obj;
        if (!Intrinsics.areEqual(this.appName, other.appName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filePath, other.filePath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.garbageName, other.garbageName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.garbageType, other.garbageType)) {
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
        int result = ((((this.appName == null ? 0 : this.appName.hashCode()) * 31) + (this.filePath == null ? 0 : filePath.hashCode())) * 31) + (garbageName == null ? 0 : garbageName.hashCode());
        int result2 = (result * 31) + (garbageType == null ? 0 : garbageType.hashCode());
        // The id enters the hash through Long.hashCode, which XORs its two 32-bit halves.
        int result3 = (((result2 * 31) + Long.hashCode(id)) * 31);
        String str = packageName;
        return result3 + (str != null ? str.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringUtils.newBuilder("GarbagePathInfo(appName=").append(this.appName).append(", filePath=").append(this.filePath).append(", garbageName=").append(this.garbageName).append(", garbageType=").append(this.garbageType).append(", id=").append(this.id).append(", packageName=").append(this.packageName).append(')');
        return sb.toString();
    }
}
