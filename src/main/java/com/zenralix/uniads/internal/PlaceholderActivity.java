package com.zenralix.uniads.internal;

import android.app.Activity;
import android.os.Bundle;

import ads.AdsSdk;
import ads.base.AdsManager;

/**
 * An invisible activity of the app that ad providers may load and show activity-bound ads with
 * when the caller gives no activity. The manager starts it; it moves its task behind the app's
 * and, while it lives, is the manager's placeholderActivity. Finished after an ad it showed, the
 * manager starts the next.
 */
public class PlaceholderActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdsManager manager = AdsSdk.sdkContext;
        if (manager != null) {
            manager.placeholderActivity = this;
        }
        moveTaskToBack(true);
    }

    @Override
    protected void onDestroy() {
        AdsManager manager = AdsSdk.sdkContext;
        if (manager != null && manager.placeholderActivity == this) {
            manager.placeholderActivity = null;
            manager.placeholderStarted = false;
            if (isFinishing()) {
                manager.startPlaceholderActivity();
            }
        }
        super.onDestroy();
    }
}
