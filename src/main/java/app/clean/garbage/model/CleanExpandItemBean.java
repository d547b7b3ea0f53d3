/*
 * Holds one row of an expandable cleaning list: an icon resource or drawable, a name type, a check
 * flag and the level-one garbage entry the row shows. Equality, hashing and the text form all
 * cover the same five fields. Two beans with equal fields therefore match as keys in hash
 * collections, and changing a field on a stored key breaks its lookup.
 */
package app.clean.garbage.model;

import android.graphics.drawable.Drawable;

import com.quavomex.server.ctshelper.cleanlib.function.clean.garbage.AppGarbageNameType;
import com.quavomex.server.ctshelper.cleanlib.function.clean.garbage.GarbageInfoLevelOne;

import app.util.StringUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CleanExpandItemBean {
    public int iconRes;
    public Drawable appIcon;
    public boolean isChecked;
    public GarbageInfoLevelOne garbageInfo;
    public AppGarbageNameType nameType;

    /**
     * A new row starts checked and has no icon, name type or garbage entry, so it is selected
     * until something clears the flag.
     */
    public CleanExpandItemBean() {
        this(0, null, true, null, null);
    }

    public CleanExpandItemBean(int iconRes, AppGarbageNameType nameType, boolean isChecked, Drawable appIcon, GarbageInfoLevelOne garbageInfo) {
        this.iconRes = iconRes;
        this.nameType = nameType;
        this.isChecked = isChecked;
        this.appIcon = appIcon;
        this.garbageInfo = garbageInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CleanExpandItemBean)) {
            return false;
        }
        CleanExpandItemBean other = (CleanExpandItemBean) obj;
        if (this.iconRes != other.iconRes) {
            return false;
        }
        if (this.nameType != other.nameType) {
            return false;
        }
        if (this.isChecked != other.isChecked) {
            return false;
        }
        // Intrinsics.areEqual is null-safe: two nulls count as equal, and otherwise the first
        // object's equals decides.
        if (!Intrinsics.areEqual(this.appIcon, other.appIcon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.garbageInfo, other.garbageInfo)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order that equals checks them, multiplying by 31 at each
        // step. A null field adds 0, and isChecked adds 1 or 0. Example: iconRes 2 with a null
        // name type gives 62, and a checked row then gives 62 * 31 + 1 = 1923.
        int result = (this.iconRes * 31) + (this.nameType == null ? 0 : nameType.hashCode());
        int withChecked = ((result * 31) + (this.isChecked ? 1 : 0));
        int withIcon = ((withChecked * 31) + (this.appIcon == null ? 0 : appIcon.hashCode()));
        GarbageInfoLevelOne info = this.garbageInfo;
        return (withIcon * 31) + (info != null ? info.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringUtils.newBuilder("CleanExpandItemBean(iconRes=").append(this.iconRes).append(", nameType=").append(this.nameType).append(", isChecked=").append(this.isChecked).append(", appIcon=").append(this.appIcon).append(", garbageInfo=").append(this.garbageInfo).append(')');
        return sb.toString();
    }
}
