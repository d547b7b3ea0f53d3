/*
 * Orders level-two garbage entries by size in bytes, smallest first. The shared INSTANCE can be
 * passed to any sort of such entries.
 */
package app.clean.garbage.model;

import com.quavomex.server.ctshelper.cleanlib.function.clean.garbage.GarbageInfoLevelTwo;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class GarbageSizeComparator implements Comparator {
    public static final GarbageSizeComparator INSTANCE = new GarbageSizeComparator();

    @Override  // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        GarbageInfoLevelTwo o1 = (GarbageInfoLevelTwo) obj;
        GarbageInfoLevelTwo o2 = (GarbageInfoLevelTwo) obj2;
        // Compares the two long sizes directly, returning -1, 0 or 1; for example, 10 against 4
        // gives 1. This avoids the overflow that subtracting and casting to int could cause.
        int result = Intrinsics.compare(o1.getGarbageSize(), o2.getGarbageSize());

        return result;
    }
}
