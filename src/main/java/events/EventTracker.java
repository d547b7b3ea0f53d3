package events;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.runtime.ContextHolder;
import i.q.a.app.NoOpListener;
import i.q.a.app.PolicyFlagsProvider;
import lib.core.tracker.Tracker;
import lib.core.tracker.impl.TrackerImpl;

/**
 * The app's analytics events: a name and, for some, properties. The screens report them under the
 * names below, which all come to {@link #onEvent(String, JSONObject)}. The reporter holds the events
 * until it is started (once the user has agreed to the privacy policy, or strict verify mode is
 * off), then delivers them in order.
 */
public final class EventTracker {

    private static final String TAG = "EventTracker";

    public static final Reporter reporter = new Reporter();

    /**
     * The analytics tracker the started reporter hands the events to; null until it is created.
     */
    public static volatile Tracker tracker;

    /**
     * Events the policy says not to report.
     */
    public static volatile Set<String> ignoredEvents = Collections.emptySet();

    private EventTracker() {
    }

    public static Tracker getTracker() {
        return tracker;
    }

    /**
     * Starts the tracker (once per application); events tracked before wait with the reporter until
     * then.
     */
    public static synchronized void init() {
        Context context = ContextHolder.appContext;
        if (context != null && (tracker == null || ((TrackerImpl) tracker).context != context.getApplicationContext())) {
            tracker = new TrackerImpl(context, new PolicyFlagsProvider(), NoOpListener.INSTANCE);
        }
        reporter.restart();
    }

    public static void onEvent(String name, JSONObject properties) {
        if (name == null || name.isEmpty() || ignoredEvents.contains(name)) {
            return;
        }
        reporter.report(name, properties);
    }

    public static void onEvent(String name) {
        onEvent(name, null);
    }

    public static void onEvent(String name, String key, String value) {
        onEvent(name, properties(key, value));
    }

    public static void onEventWithParams(String name, JSONObject properties) {
        onEvent(name, properties);
    }

    public static void track(String name) {
        onEvent(name, null);
    }

    public static void track(String name, String key, String value) {
        onEvent(name, properties(key, value));
    }

    public static void trackWithParam(String name, String key, String value) {
        onEvent(name, properties(key, value));
    }

    public static void trackEvent(String name) {
        onEvent(name, null);
    }

    public static void trackEvent(String name, JSONObject properties) {
        onEvent(name, properties);
    }

    public static void trackEvent(String name, String key, String value) {
        onEvent(name, properties(key, value));
    }

    public static void trackEventWithProperties(String name, JSONObject properties) {
        onEvent(name, properties);
    }

    public static void trackSimpleEvent(String name) {
        onEvent(name, null);
    }

    public static void log(String name) {
        onEvent(name, null);
    }

    public static void logEvent(String name) {
        onEvent(name, null);
    }

    public static void logEvent(String name, String key, String value) {
        onEvent(name, properties(key, value));
    }

    public static void logEventWithParam(String name, String key, String value) {
        onEvent(name, properties(key, value));
    }

    public static void logEventWithParams(String name, Map<String, String> params) {
        onEvent(name, params == null ? null : new JSONObject(params));
    }

    public static void logEventWithJson(String name, JSONObject properties) {
        onEvent(name, properties);
    }

    private static JSONObject properties(String key, String value) {
        JSONObject json = new JSONObject();
        try {
            // putOpt leaves a null value out.
            json.putOpt(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Holds the events while stopped and delivers them once started.
     */
    public static final class Reporter {
        private final List<Object[]> pending = new ArrayList<>();
        private boolean started;

        synchronized void report(String name, JSONObject properties) {
            if (!started) {
                pending.add(new Object[]{name, properties});
                return;
            }
            deliver(name, properties);
        }

        /**
         * Starts delivering, first the events held so far.
         */
        public synchronized void restart() {
            started = true;
            for (Object[] event : pending) {
                deliver((String) event[0], (JSONObject) event[1]);
            }
            pending.clear();
        }

        private void deliver(String name, JSONObject properties) {
            Log.i(TAG, properties == null ? name : name + " " + properties);
            Tracker current = tracker;
            if (current != null) {
                current.track(name, properties);
            }
        }
    }
}
