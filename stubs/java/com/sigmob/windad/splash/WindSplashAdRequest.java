/*
 * Stand-in for the closed Sigmob ad SDK (com.sigmob.windad): a splash request.
 */
package com.sigmob.windad.splash;

import java.util.Map;

public class WindSplashAdRequest {
    public final String placementId;
    public final String userId;
    public final Map<String, Object> options;

    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }
}
