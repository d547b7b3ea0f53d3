/*
 * Orders Medium objects by ascending modified value through Kotlin's compareValues, which sorts a
 * null value before any non-null one.
 */
package app.filemanager.apkloader;

import com.quavomex.server.ctshelper.cleanlib.function.filemanager.models.Medium;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ModifiedComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((Medium) first).getModified(), ((Medium) second).getModified());
    }
}
