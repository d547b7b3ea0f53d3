package lib.core.tracker;

import org.json.JSONObject;

/**
 * The analytics tracker that events.EventTracker hands the app's events to once it is started.
 */
public interface Tracker {
    void track(String name, JSONObject properties);
}
