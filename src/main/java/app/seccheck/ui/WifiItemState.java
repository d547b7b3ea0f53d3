/*
 * Immutable name/value pair for a UI state, with value-based equality so two instances holding
 * equal strings compare and hash alike. Its text form is labelled SecWifiItemState rather than
 * WifiItemState.
 */
package app.seccheck.ui;

import app.util.StringUtils;
import kotlin.jvm.internal.Intrinsics;

public final class WifiItemState {
    public final String name;
    public final String value;

    public WifiItemState(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WifiItemState)) {
            return false;
        }
        WifiItemState wifiItemState = (WifiItemState) obj;
        return Intrinsics.areEqual(this.name, wifiItemState.name) && Intrinsics.areEqual(this.value, wifiItemState.value);
    }

    @Override
    public int hashCode() {
        // The hash is name's hash times 31 plus value's hash, with a null value counting as 0.
        // Name must be non-null here because it is dereferenced without a check, while value may
        // be null.
        int hashCode = this.name.hashCode() * 31;
        String str = this.value;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder builder = StringUtils.newBuilder("SecWifiItemState(name=");
        builder.append(this.name);
        builder.append(", value=");
        builder.append(this.value);
        builder.append(')');
        return builder.toString();
    }
}
