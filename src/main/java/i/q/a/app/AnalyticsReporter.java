package i.q.a.app;

import com.zenralix.policy.EventReporter;

import events.EventTracker;

import org.json.JSONObject;

/**
 * Forwards policy-library events to EventTracker. A null payload is sent as a simple event with no
 * properties.
 */
public final class AnalyticsReporter implements EventReporter {

    public static final AnalyticsReporter INSTANCE = new AnalyticsReporter();

    @Override // com.zenralix.policy.EventReporter
    public final void onEvent(String eventName, JSONObject json) {
        if (json != null) {
            EventTracker.trackEvent(eventName, json);
        } else {
            EventTracker.trackSimpleEvent(eventName);
        }
    }
}
