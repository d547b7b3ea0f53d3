/*
 * Stand-in for the closed Baidu ad SDK (com.baidu.mobads.sdk.api): the SDK set-up
 * with the app id; init records it for the loads.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    /**
     * The app id of the last init, or null before any.
     */
    public static volatile String appsid;

    public final String id;

    BDAdConfig(String id) {
        this.id = id;
    }

    public void init() {
        appsid = id;
    }

    public static class Builder {
        public String id;

        public Builder setAppsid(String id) {
            this.id = id;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(id);
        }
    }
}
