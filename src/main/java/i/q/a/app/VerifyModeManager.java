package i.q.a.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.zenralix.matrix.SystemInfo;
import com.zenralix.policy.PolicyManager;
import com.quavomex.server.ctshelper.App;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.text.CharsKt;
import events.EventTracker;
import modules.sdk.report.MainHandlerHolder;

/**
 * Holds the strict verify and android-ID switches from the "page_default" policy and runs the
 * one-time deferred init.
 */
public final class VerifyModeManager {

    public static final VerifyModeManager INSTANCE = new VerifyModeManager();
    public static boolean initialized = false;
    public static final boolean hasShownPolicy;

    public static final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
    public static boolean strictModeApplied = false;
    public static boolean verifyModeDefault;

    static {
        Context appContext = App.getInstance();
        // Read once when the class loads, so accepting the policy later has no effect until the
        // process restarts. It also needs target SDK 23 or higher.
        hasShownPolicy = appContext.getSharedPreferences("splash", Context.MODE_PRIVATE).getBoolean("has_shown_policy", false) && appContext.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M;
        boolean atLeastOreo = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        Boolean verifyMode = Boolean.TRUE;
        // Strict mode defaults to on only on API 26 and above.
        verifyModeDefault = verifyMode.booleanValue() && atLeastOreo;
        preferenceListener = PreferenceChangeListener.INSTANCE;
    }

    public final boolean isAndroidIdDisabled() {
        // Android ID can be disabled only while strict mode is on. The preference itself defaults
        // to false.
        return (hasShownPolicy || !isStrictVerifyMode()) ? false : PolicyManager.get().getPreference("page_default").getBoolean("disable_android_id", false);
    }

    public final boolean isStrictVerifyMode() {
        // Once the policy has been shown, strict mode is always off, whatever the preference says.
        return !hasShownPolicy && PolicyManager.get().getPreference("page_default").getBoolean("strict_verify_mode", verifyModeDefault);
    }

    /**
     * Synchronized so the setup runs at most once across threads. Later calls only reach the
     * unregister check.
     */
    public final synchronized void initByAndroidId() {
        if (!initialized) {
            initialized = true;
            String channel = App.channel;
            // The length check keeps charAt from running on an empty channel, which counts as not
            // ending in '5'.
            boolean endsWithFive = channel.length() > 0
                    && CharsKt.equals(channel.charAt(StringsKt.getLastIndex(channel)), '5', false);
            StringBuilder sb = new StringBuilder();
            sb.append("initByAndroidId() called state:");
            sb.append(endsWithFive);
            sb.append(" androidId:");
            sb.append(SystemInfo.getAndroidId(App.getInstance().getApplicationContext()));
            String message = sb.toString();
            boolean debugChannel = false;
            // The debug line is logged only for channel "A0" or channels matching the "test"
            // check.
            if (Intrinsics.areEqual(App.channel, "A0") || StringsKt.contains(App.channel, "test", true)) {
                debugChannel = true;
            }
            if (debugChannel) {
                Log.d("mars", message);
            }
            EventTracker.init();
            synchronized (EventTracker.class) {
                EventTracker.reporter.restart();
            }
            MainHandlerHolder holder = MainHandlerHolder.instance;
            if (holder != null) {
                holder.handler.sendEmptyMessage(MainHandlerHolder.MSG_ATTRIBUTE);
            }
            PolicyManager.get().updateNow(null);
        }
        // Once both setups have run, the listener is removed and later preference changes are
        // ignored.
        if (strictModeApplied && initialized) {
            PolicyManager.get().getPreference("page_default").unregisterOnSharedPreferenceChangeListener(preferenceListener);
        }
    }

    public final void onPolicyAgreed() {
        // commit() writes synchronously and turns both switches off.
        PolicyManager.get().getPreference("page_default").edit().putBoolean("strict_verify_mode", false).putBoolean("disable_android_id", false).commit();
    }
}
