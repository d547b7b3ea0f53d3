/*
 * Callbacks about one UniAds object: an activity opened, closed or paused, or an intent seen.
 */
package ads;

import android.app.Activity;
import android.content.Intent;

import com.zenralix.uniads.UniAds;

public interface AdsActionListener {

    void onOpened(UniAds uniAds, Activity activity);

    void onIntent(UniAds uniAds, Intent intent);

    void onClosed(UniAds uniAds, Activity activity);

    void onPaused(UniAds uniAds, Activity activity);

}
