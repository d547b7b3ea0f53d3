/*
 * An item with one mutable isComplete flag. Two instances are equal exactly when their flags
 * match, and hashCode uses only that flag, so equal items hash alike. toString prints a fixed null
 * name and a false isWarning next to the flag.
 */
package app.model.virus;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class VirusItemInfo {
    public boolean isComplete;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VirusItemInfo)) {
            return false;
        }
        VirusItemInfo virusItemInfo = (VirusItemInfo) obj;
        Objects.requireNonNull(virusItemInfo);
        // Comparing null with null is always true, so the result depends on isComplete alone.
        return Intrinsics.areEqual((Object) null, (Object) null) && this.isComplete == virusItemInfo.isComplete;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which depends only on isComplete
        return Boolean.hashCode(this.isComplete);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("VirusItemInfo(");
        sb.append("name=");
        sb.append((Object) null);
        sb.append(", ");
        sb.append("isComplete=");
        sb.append(this.isComplete);
        sb.append(", ");
        sb.append("isWarning=");
        sb.append(false);
        sb.append(')');
        return sb.toString();
    }
}
