package com.zenralix.policy;

import org.json.JSONObject;

/**
 * Receives the events the policy library reports; the app hands one to {@link PolicyManager#init}.
 */
public interface EventReporter {
    void onEvent(String eventName, JSONObject json);
}
