/*
 * Static wrapper over the private "common" SharedPreferences file, opened once when the class
 * loads, using the context from ContextHolder. getLong falls back to the given default when the
 * key is absent. The put methods save through apply.
 */
package app.clean.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.runtime.ContextHolder;

import kotlin.jvm.internal.Intrinsics;

public final class SpUtils {

    /**
     * @description: 设置共享参数存储
     */
    public static final SharedPreferences prefs;

    static {
        SharedPreferences sharedPreferences = ContextHolder.accessor.getContext().getSharedPreferences("common", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "LibraryApp.context.getSh\u2026n\", Context.MODE_PRIVATE)");
        prefs = sharedPreferences;
    }

    public static final long getLong(String key, long value) {
        Intrinsics.checkNotNullParameter(key, "key");
        return prefs.getLong(key, value);
    }

    public static final void putBoolean(String key, boolean value) {
        Intrinsics.checkNotNullParameter(key, "key");
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // following read in this process already sees the new value.
        prefs.edit().putBoolean(key, value).apply();
    }

    public static final void putLong(String key, long value) {
        Intrinsics.checkNotNullParameter(key, "key");
        prefs.edit().putLong(key, value).apply();
    }
}
