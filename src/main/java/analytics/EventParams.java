package analytics;

import java.util.HashMap;

/**
 * Properties of one analytics event, collected before it is sent through
 * {@code EventTracker.logEventWithParams}.
 */
public final class EventParams {
    public final HashMap<String, String> params = new HashMap<>();

    public EventParams put(String key, String value) {
        params.put(key, value);
        return this;
    }
}
