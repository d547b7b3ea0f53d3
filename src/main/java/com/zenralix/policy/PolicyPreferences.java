package com.zenralix.policy;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Set;

/**
 * The config keys of one policy page ("page_default", "splash_express", ...), kept in their own
 * preferences file. A read of a key the policy has not set gives the caller's default.
 * <p>
 * Values beyond the preference types are kept as strings: a byte array as Base64, a string array as
 * a JSON array. A time interval is its length in milliseconds under its key, and the time it was last
 * stamped under {@code key + ".timestamp"}.
 */
public class PolicyPreferences extends MPSharedPreferences {

    public PolicyPreferences(Context context, String name) {
        super(context, name);
    }

    public byte[] getByteArray(String key, byte[] defValue) {
        String value = getString(key, null);
        if (value == null) {
            return defValue;
        }
        try {
            return Base64.decode(value, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return defValue;
        }
    }

    public String[] getStringArray(String key, String[] defValue) {
        String value = getString(key, null);
        if (value == null) {
            return defValue;
        }
        try {
            JSONArray array = new JSONArray(value);
            String[] result = new String[array.length()];
            for (int i = 0; i < result.length; i++) {
                result[i] = array.getString(i);
            }
            return result;
        } catch (JSONException e) {
            return defValue;
        }
    }

    /**
     * @return the interval, or null when the policy sets none for this key
     */
    public TimeInterval getTimeInterval(String key) {
        if (!contains(key)) {
            return null;
        }
        return new TimeInterval(getLong(key, 0L), getLong(key + ".timestamp", 0L));
    }

    @Override
    public Editor edit() {
        return new Editor(super.edit());
    }

    /**
     * A minimum time between two uses of a feature (an ad slot, a popup): it has expired once that
     * much time has passed since it was last stamped, or when it was never stamped.
     */
    public static final class TimeInterval {
        public final long interval;
        public final long timestamp;

        public TimeInterval(long interval, long timestamp) {
            this.interval = interval;
            this.timestamp = timestamp;
        }

        public boolean isIntervalExpired() {
            return System.currentTimeMillis() - timestamp >= interval;
        }
    }

    public static final class Editor implements SharedPreferences.Editor {
        private final SharedPreferences.Editor editor;

        Editor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        /**
         * Starts the interval of {@code key} again from now.
         */
        public Editor updateTimeIntervalTimeStamp(String key) {
            editor.putLong(key + ".timestamp", System.currentTimeMillis());
            return this;
        }

        @Override
        public Editor putString(String key, String value) {
            editor.putString(key, value);
            return this;
        }

        @Override
        public Editor putStringSet(String key, Set<String> values) {
            editor.putStringSet(key, values);
            return this;
        }

        @Override
        public Editor putInt(String key, int value) {
            editor.putInt(key, value);
            return this;
        }

        @Override
        public Editor putLong(String key, long value) {
            editor.putLong(key, value);
            return this;
        }

        @Override
        public Editor putFloat(String key, float value) {
            editor.putFloat(key, value);
            return this;
        }

        @Override
        public Editor putBoolean(String key, boolean value) {
            editor.putBoolean(key, value);
            return this;
        }

        @Override
        public Editor remove(String key) {
            editor.remove(key);
            return this;
        }

        @Override
        public Editor clear() {
            editor.clear();
            return this;
        }

        @Override
        public boolean commit() {
            return editor.commit();
        }

        @Override
        public void apply() {
            editor.apply();
        }
    }
}
