/*
 * Immutable value holder for one home-screen bottom entry: an icon resource id, title, content
 * text and function type. Equality, hashing and the string form are all built from those four
 * fields, so two instances with the same values act as one value in sets and maps.
 */
package app.home.main;

import com.quavomex.server.ctshelper.function.main.HomeBottomFunctionType;

import app.util.StringUtils;

import kotlin.jvm.internal.Intrinsics;

public final class HomeBottomFunctionInfo {
    public final String content;
    public final int iconRes;
    public final String title;
    public final HomeBottomFunctionType type;

    /**
     * Null title, content or type throws from checkNotNullParameter before any field is assigned,
     * while iconRes is stored unchecked.
     */
    public HomeBottomFunctionInfo(int iconRes, String title, String content, HomeBottomFunctionType type) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(type, "type");
        this.iconRes = iconRes;
        this.title = title;
        this.content = content;
        this.type = type;
    }

    public final HomeBottomFunctionType getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeBottomFunctionInfo)) {
            return false;
        }
        HomeBottomFunctionInfo homeBottomFunctionInfo = (HomeBottomFunctionInfo) obj;
        if (this.iconRes != homeBottomFunctionInfo.iconRes) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, homeBottomFunctionInfo.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, homeBottomFunctionInfo.content)) {
            return false;
        }
        // Type is compared by reference identity, not by equals, after the cheaper int and string
        // checks have passed.
        return this.type == homeBottomFunctionInfo.type;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the four fields that equals compares, iconRes first and type last, so
        // equal instances hash alike.
        return this.type.hashCode() + StringUtils.mixHash(this.content, StringUtils.mixHash(this.title, this.iconRes * 31, 31), 31);
    }

    @Override
    public String toString() {
        StringBuilder newBuilder = StringUtils.newBuilder("HomeBottomFunctionInfo(iconRes=");
        newBuilder.append(this.iconRes);
        newBuilder.append(", title=");
        newBuilder.append(this.title);
        newBuilder.append(", content=");
        newBuilder.append(this.content);
        newBuilder.append(", type=");
        newBuilder.append(this.type);
        newBuilder.append(')');
        return newBuilder.toString();
    }
}
