/*
 * Stand-in for the closed Sigmob ad SDK (com.sigmob.windad): the SDK. It starts with an app id and
 * key; ads load only once it has started.
 */
package com.sigmob.windad;

import android.app.Activity;
import android.text.TextUtils;

public class WindAds {
    private static final WindAds SHARED = new WindAds();

    public boolean debug;
    public Activity activity;
    public WindAdOptions options;

    public static WindAds sharedAds() {
        return SHARED;
    }

    public void setDebugEnable(boolean debug) {
        this.debug = debug;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public boolean startWithOptions(Activity activity, WindAdOptions options) {
        if (options == null || TextUtils.isEmpty(options.appId) || TextUtils.isEmpty(options.appKey)) {
            return false;
        }
        this.options = options;
        return true;
    }

    public boolean isStarted() {
        return options != null;
    }
}
