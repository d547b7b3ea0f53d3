package com.zenralix.uniads.internal;

import android.app.Activity;
import android.os.Bundle;

import ads.AdsSdk;
import ads.base.AdsManager;

/**
 * An invisible activity of the app that ad providers may load and show activity-bound ads with
 * when the caller gives no activity. While it lives it is the manager's placeholderActivity.
 */
public class PlaceholderActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdsManager manager = AdsSdk.sdkContext;
        if (manager != null) {
            manager.placeholderActivity = this;
        }
    }

    @Override
    protected void onDestroy() {
        AdsManager manager = AdsSdk.sdkContext;
        if (manager != null && manager.placeholderActivity == this) {
            manager.placeholderActivity = null;
        }
        super.onDestroy();
    }
}
