package com.zenralix.policy;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry to the remote policy: one {@link PolicyPreferences} per page, the policy version, and the
 * requests to update it. The app calls {@link #init} once when it starts.
 */
public final class PolicyManager {

    private static PolicyManager instance;

    private final Context context;
    private final EventReporter reporter;
    private final SharedPreferences state;
    private final Map<String, PolicyPreferences> pages = new HashMap<>();

    private PolicyManager(Context context, EventReporter reporter) {
        this.context = context;
        this.reporter = reporter;
        this.state = new MPSharedPreferences(context, "policy_state");
    }

    public static synchronized void init(Context context, EventReporter reporter) {
        if (instance == null) {
            instance = new PolicyManager(context.getApplicationContext(), reporter);
        }
    }

    public static synchronized PolicyManager get() {
        if (instance == null) {
            throw new IllegalStateException("PolicyManager.init has not been called");
        }
        return instance;
    }

    public synchronized PolicyPreferences getPreference(String page) {
        PolicyPreferences preferences = pages.get(page);
        if (preferences == null) {
            preferences = new PolicyPreferences(context, "policy_" + page);
            pages.put(page, preferences);
        }
        return preferences;
    }

    /**
     * The version of the policy in force: the group in the high 32 bits, the version in the low.
     */
    public long getVersion() {
        return state.getLong("version", 0L);
    }

    /**
     * Asks for the policy to be brought up to date now, with the given request parameters (may be
     * null). The request and its time are kept until it is served.
     */
    public void updateNow(Map<String, String> params) {
        String request = params == null ? "{}" : new JSONObject(params).toString();
        state.edit()
                .putString("update_request", request)
                .putLong("update_request_time", System.currentTimeMillis())
                .apply();
    }
}
