/*
 * Receives a named event with its data as a string-keyed map.
 */
package ads;

import java.util.Map;

public interface AdsEventListener {
    void onEvent(String eventName, Map<String, Object> map);
}
