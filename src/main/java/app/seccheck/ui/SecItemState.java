/*
 * Display state for one row of the security check list: a name, a status text, an optional status
 * icon and the status text colour. SecCheckListObserver binds it into per_seccheck_item. Equality
 * and hashing cover all four fields, and the icon may be null.
 */
package app.seccheck.ui;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

import app.util.StringUtils;

public final class SecItemState {
    public final String name;
    public final String stateText;
    public final Drawable stateIcon;
    /**
     * A colour int, compared by value in equals.
     */
    public final int stateTextColor;

    public SecItemState(String name, String stateText, Drawable stateIcon, int stateTextColor) {
        this.name = name;
        this.stateText = stateText;
        this.stateIcon = stateIcon;
        this.stateTextColor = stateTextColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecItemState)) {
            return false;
        }
        SecItemState secItemState = (SecItemState) obj;
        // Intrinsics.areEqual allows null on either side for the name, text and icon.
        return Intrinsics.areEqual(this.name, secItemState.name) && Intrinsics.areEqual(this.stateText, secItemState.stateText) && Intrinsics.areEqual(this.stateIcon, secItemState.stateIcon) && this.stateTextColor == secItemState.stateTextColor;
    }

    @Override
    public final int hashCode() {
        // hashCode calls name.hashCode directly, so the name must not be null when hashing. The
        // fields are combined in equals order with multiplier 31.
        int textHash = StringUtils.mixHash(this.stateText, this.name.hashCode() * 31, 31);
        Drawable drawable = this.stateIcon;
        // A null icon adds 0, and the colour is added last.
        return ((textHash + (drawable == null ? 0 : drawable.hashCode())) * 31) + this.stateTextColor;
    }

    @Override
    public final String toString() {
        StringBuilder s = StringUtils.newBuilder("SecItemState(name=");
        s.append(this.name);
        s.append(", stateText=");
        s.append(this.stateText);
        s.append(", stateIcon=");
        s.append(this.stateIcon);
        s.append(", stateTextColor=");
        return StringUtils.appendAndFinish(s, this.stateTextColor, ')');
    }
}
