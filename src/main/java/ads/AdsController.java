/*
 * Drives one ad: size, named options, timeout and a load callback can be set, and the ad can be
 * loaded, checked for validity and shown in an activity.
 */
package ads;

import android.app.Activity;

import com.zenralix.uniads.UniAds;

public interface AdsController<T extends UniAds> {

    boolean isValid();

    void show(Activity activity);

    void load();

    void setCallback(AdsLoadCallback<T> adsLoadCallback);

    void setSize(int width, int height);

    void setOption(String key, Object value);

    void setTimeout(long timeout);

}
