/*
 * Holds the settings of one ad request in a string-keyed map. The constructor seeds the map with
 * defaults, and typed getters read values back by casting the stored objects. Callers add further
 * entries through putExtra, which accepts only keys registered in UniAdsExtensions.classRegistry
 * whose value is of the registered class.
 */
package ads.core.request;

import android.app.Activity;
import android.util.Log;
import android.util.Size;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.UniAdsExtensions;

import ads.AdsLoadCallback;
import ads.base.AdsManager;
import ads.proto.messages.AdsConfig2;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AdsParams<T extends UniAds> {
    public final Map<String, Object> values = new HashMap<>();

    public AdsParams(AdsManager adsManager, boolean isApplication) {
        values.clear();
        // Width and height stay -1 until supplied, so by default getSize returns a Size of -1 by
        // -1.
        values.put("width", -1);
        values.put("height", -1);
        values.put("application", isApplication);
        // Each request gets a fresh random UUID, which getUuid returns.
        values.put("uuid", UUID.randomUUID());
        values.put("config_group", adsManager.getPolicyGroup());
        // Cast to int before boxing so that the (int) cast in getConfigVersion finds an Integer.
        values.put("config_ver", (int) adsManager.policyVersion);
        values.put("fragment", false);
    }

    public Activity getActivity() {
        // Returns null when no activity was stored.
        if (values.containsKey("activity")) {
            return (Activity) values.get("activity");
        }
        return null;
    }

    public AdsConfig2 getPage() {
        return (AdsConfig2) values.get("page");
    }

    public AdsLoadCallback<T> getCallback() {
        return (AdsLoadCallback<T>) values.get("callback");
    }

    public int getConfigGroup() {
        return (int) values.get("config_group");
    }

    public int getConfigVersion() {
        return (int) values.get("config_ver");
    }

    public Size getSize() {
        return new Size((int) values.get("width"), (int) values.get("height"));
    }

    public UUID getUuid() {
        return (UUID) values.get("uuid");
    }

    public boolean isFragment() {
        // Compares against the Boolean.TRUE instance, so a missing key or a non-Boolean value
        // reads as false.
        return Boolean.TRUE == values.get("fragment");
    }

    public void putExtra(String key, Object value) {
        // A null value removes the key without checking the registry. An unregistered key or a
        // value of the wrong type is only logged, and the map is left unchanged.
        if (value != null) {
            Class<?> expectType = UniAdsExtensions.classRegistry.get(key);
            if (expectType != null) {
                if (expectType.isInstance(value)) {
                    values.put(key, value);
                } else {
                    Log.e("UniAds", "value " + value + " is not instanceof " + expectType);
                }
            } else {
                Log.e("UniAds", "key " + key + " is not a registered extension");
            }
        } else {
            values.remove(key);
        }
    }

    public boolean isApplication() {
        // The containsKey check turns a missing entry into false instead of unboxing null.
        return values.containsKey("application") && (boolean) values.get("application");
    }
}
