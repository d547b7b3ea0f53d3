/*
 * Process-wide holder of a context and its preference files for tracking data, reached through
 * SingletonHolder.instance. The context field is never set here and must be assigned before any
 * preference method runs.
 */
package dorvovel;

import android.content.Context;
import android.content.SharedPreferences;

public class TrackerContext {
    public Context context;
    public SharedPreferences mSharedPreferences;

    private TrackerContext() {}

    public final SharedPreferences getPrefs() {
        // Opened once and cached; later calls reuse the same object.
        if (this.mSharedPreferences == null) {
            this.mSharedPreferences = this.context.getSharedPreferences("lbe_bi_trackerimpl_pagename", Context.MODE_PRIVATE);
        }
        return this.mSharedPreferences;
    }

    /**
     * The first call stores the current time and returns it; later calls return the stored value,
     * and a stored 0 or negative value counts as unset.
     */
    public long getFirstOpenTime() {
        long currentTimeMillis;
        if (getPrefs().getLong("USER_FIRST_OPEN_TIME", 0L) > 0L) {
            return getPrefs().getLong("USER_FIRST_OPEN_TIME", 0L);
        }
        currentTimeMillis = System.currentTimeMillis();
        getPrefs().edit().putLong("USER_FIRST_OPEN_TIME", currentTimeMillis).apply();
        return currentTimeMillis;
    }

    /**
     * Each suffix maps to its own preference file.
     */
    public final SharedPreferences getUserPrefs(final String suffix) {
        return this.context.getSharedPreferences("sp_user_properties_" + suffix, Context.MODE_PRIVATE);
    }

    /**
     * Static initialization creates the single instance when the holder class is first used.
     */
    public static class SingletonHolder {
        public static final TrackerContext instance;
        static {
            instance = new TrackerContext();
        }
    }
}
