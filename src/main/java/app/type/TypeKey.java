/*
 * Every TypeKey equals every other, hashCode is always 0 and toString gives a fixed string, so
 * instances carry no state that tells them apart.
 */
package app.type;

import kotlin.jvm.internal.Intrinsics;

public final class TypeKey<T> {
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof TypeKey)) {
                return false;
            }
            // Each comparison is null against null and so is true, leaving this branch never
            // taken.
            if (!Intrinsics.areEqual((Object) null, (Object) null) || !Intrinsics.areEqual((Object) null, (Object) null) || !Intrinsics.areEqual((Object) null, (Object) null)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "Type(clazz=null, delegate=null, linker=null)";
    }
}
