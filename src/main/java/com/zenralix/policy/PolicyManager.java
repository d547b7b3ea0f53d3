package com.zenralix.policy;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.zenralix.matrix.MatrixPreferencesUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.config.ProtoHttpClient;
import policy.prefs.PrivacyAgreeListener;
import policy.prefs.SettingsChangeListener;
import policy.proto.PolicyRequest;
import policy.proto.PolicyResponse;
import policy.proto.ValueType;

/**
 * Entry to the remote policy: one {@link PolicyPreferences} per page, the policy version, and the
 * requests to update it. The app calls {@link #init} once when it starts.
 * <p>
 * An update asks the policy server (the URL_PROPERTY setting: the code names no policy server, so
 * without it the request is only recorded) through the app's envelope, writes the items of the answer
 * into their pages and tells the app (ACTION_POLICY_CHANGED). The strict verify and android-ID switches
 * of "page_default" go on to the matrix library as they change; switching one off, or the user's
 * agreement to the privacy policy, asks for an update.
 */
public final class PolicyManager {
    public static final String URL_PROPERTY = "policy.url";
    public static final String ACTION_POLICY_CHANGED = "com.zenralix.policy.POLICY_CHANGED";

    private static PolicyManager instance;

    public final Context context;
    private final EventReporter reporter;
    private final SharedPreferences state;
    private final Map<String, PolicyPreferences> pages = new HashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** The "page_default" page, whose switches the listeners watch. */
    public final PolicyPreferences preferences;
    public boolean strictVerifyMode;
    public boolean disableAndroidId;
    public boolean initialized;
    public boolean privacyAgreeUpdated;
    private final SettingsChangeListener settingsListener;
    private final PrivacyAgreeListener privacyAgreeListener;

    private PolicyManager(Context context, EventReporter reporter) {
        this.context = context;
        this.reporter = reporter;
        this.state = new MPSharedPreferences(context, "policy_state");
        preferences = getPreference("page_default");
        strictVerifyMode = MatrixPreferencesUtil.isStrictVerifyMode(context);
        disableAndroidId = MatrixPreferencesUtil.isDeviceIdRestricted(context);
        settingsListener = new SettingsChangeListener(this);
        // A null key re-reads both switches, so the matrix library starts from the page's values.
        settingsListener.onSharedPreferenceChanged(preferences, null);
        preferences.registerOnSharedPreferenceChangeListener(settingsListener);
        privacyAgreeListener = new PrivacyAgreeListener(this);
        // The agreement is kept in the "splash" preferences (isPrivacyAgreed).
        context.getSharedPreferences("splash", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(privacyAgreeListener);
    }

    /**
     * Once per application: a new application object (the process started again) gets a new manager.
     */
    public static synchronized void init(Context context, EventReporter reporter) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PolicyManager(context.getApplicationContext(), reporter);
            instance.initialized = true;
        }
    }

    /**
     * Whether the user agreed to the privacy policy on the splash screen.
     */
    public static boolean isPrivacyAgreed(Context context) {
        return context.getSharedPreferences("splash", Context.MODE_PRIVATE).getBoolean("has_shown_policy", false);
    }

    public void log(String message) {
        Log.d("PolicyManager", message);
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
        final String url = System.getProperty(URL_PROPERTY);
        if (url == null) {
            return;
        }
        final Map<String, String> sent = params == null ? new HashMap<>() : new HashMap<>(params);
        executor.execute(() -> fetch(url, sent));
    }

    private void fetch(String url, Map<String, String> params) {
        PolicyRequest request = new PolicyRequest().setParams(params);
        request.version = getVersion();
        try {
            PolicyResponse policy = ProtoHttpClient.sendProto(context, url, request, PolicyResponse.class).payload;
            if (policy != null) {
                apply(policy);
            }
            state.edit().remove("update_request").apply();
        } catch (IOException e) {
            // The request stays recorded; the next update asks again.
            log("policy update failed: " + e.getMessage());
        }
    }

    /**
     * Puts the policy in force: each item into its page (keys the policy leaves out keep their
     * values), then the version, then tells the app. A policy of the version in force with no items
     * changes nothing.
     */
    public synchronized void apply(PolicyResponse policy) {
        if (policy.version == getVersion() && policy.items.length == 0) {
            return;
        }
        Map<String, PolicyPreferences.Editor> editors = new HashMap<>();
        List<String[]> written = new ArrayList<>();
        for (PolicyResponse.Item item : policy.items) {
            String page = item.page.isEmpty() ? "page_default" : item.page;
            PolicyPreferences preference = getPreference(page);
            // A value the user set on the device stays when the item allows it: one that is not what
            // a policy last wrote under the key.
            if (item.userOverride && preference.contains(item.key)
                    && !String.valueOf(preference.getAll().get(item.key)).equals(state.getString("written/" + page + "/" + item.key, null))) {
                continue;
            }
            PolicyPreferences.Editor editor = editors.get(page);
            if (editor == null) {
                editor = preference.edit();
                editors.put(page, editor);
            }
            put(editor, item);
            written.add(new String[]{page, item.key});
        }
        for (PolicyPreferences.Editor editor : editors.values()) {
            editor.commit();
        }
        SharedPreferences.Editor stateEditor = state.edit();
        for (String[] pageKey : written) {
            stateEditor.putString("written/" + pageKey[0] + "/" + pageKey[1], String.valueOf(getPreference(pageKey[0]).getAll().get(pageKey[1])));
        }
        stateEditor.putLong("version", policy.version).commit();
        context.sendBroadcast(new Intent(ACTION_POLICY_CHANGED).setPackage(context.getPackageName()));
    }

    private static void put(PolicyPreferences.Editor editor, PolicyResponse.Item item) {
        ValueType type = ValueType.forNumber(item.valueType);
        if (type == null) {
            return;
        }
        switch (type) {
            case booleanValue:
                editor.putBoolean(item.key, item.booleanValue);
                break;
            case int32Value:
                editor.putInt(item.key, item.intValue);
                break;
            case int64Value:
                editor.putLong(item.key, item.longValue);
                break;
            case floatValue:
                editor.putFloat(item.key, item.floatValue);
                break;
            case doubleValue:
                editor.putString(item.key, String.valueOf(item.doubleValue));
                break;
            case stringValue:
                editor.putString(item.key, item.stringValue);
                break;
            case bytesValue:
                editor.putString(item.key, Base64.encodeToString(item.bytesValue, Base64.NO_WRAP));
                break;
            case stringArrayValue:
                editor.putString(item.key, new JSONArray(java.util.Arrays.asList(item.stringArrayValue)).toString());
                break;
            case int32ArrayValue:
                JSONArray array = new JSONArray();
                for (int value : item.intArrayValue) {
                    array.put(value);
                }
                editor.putString(item.key, array.toString());
                break;
        }
    }
}
