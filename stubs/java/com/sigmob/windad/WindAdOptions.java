/*
 * Stand-in for the closed Sigmob ad SDK (com.sigmob.windad): the SDK set-up.
 */
package com.sigmob.windad;

public class WindAdOptions {
    public final String appId;
    public final String appKey;
    public final boolean usePersonalizedAds;

    public WindAdOptions(String appId, String appKey, boolean usePersonalizedAds) {
        this.appId = appId;
        this.appKey = appKey;
        this.usePersonalizedAds = usePersonalizedAds;
    }
}
