package ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.zenralix.uniads.UniAds;

/**
 * The ad tests' event listener for AdsSdk.init: keeps each event's name and payload in order.
 */
final class RecordedAdEvents implements AdsEventListener {
    final List<String> names = new ArrayList<>();
    final List<Map<String, Object>> params = new ArrayList<>();

    @Override
    public void onEvent(String eventName, Map<String, Object> map) {
        names.add(eventName);
        params.add(new HashMap<>(map));
    }

    /**
     * The payload of the last event of that name whose {@code key} holds {@code value}; any such
     * event when {@code key} is null.
     */
    Map<String, Object> last(String name, String key, Object value) {
        for (int i = names.size() - 1; i >= 0; i--) {
            if (names.get(i).equals(name) && (key == null || value.equals(params.get(i).get(key)))) {
                return params.get(i);
            }
        }
        throw new AssertionError("no " + name + (key == null ? "" : " of " + value) + " in " + names);
    }

    /** A lifecycle listener that adds "shown", "clicked" and "dismissed" to {@code heard} as they come. */
    static AdsLifecycleListener recorder(List<String> heard) {
        return new AdsLifecycleListener() {
            @Override
            public void onAdsShown(UniAds uniAds) {
                heard.add("shown");
            }

            @Override
            public void onAdsDismissed(UniAds uniAds) {
                heard.add("dismissed");
            }

            @Override
            public void onAdsClicked(UniAds uniAds) {
                heard.add("clicked");
            }
        };
    }
}
