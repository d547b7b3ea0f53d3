/*
 * Stand-in for the closed Mintegral ad SDK (com.mbridge.msdk): set-up. init succeeds with an app
 * id and key, and fails without them; ads load only after a successful init.
 */
package com.mbridge.msdk;

import android.content.Context;
import android.text.TextUtils;

import standin.ads.AdPlaceholder;

public class MBridgeSDK {
    public interface InitCallback {
        void onSuccess();

        void onFailure(String message);
    }

    public static volatile String appId;

    public static void init(Context context, String id, String key, InitCallback callback) {
        AdPlaceholder.post(() -> {
            if (TextUtils.isEmpty(id) || TextUtils.isEmpty(key)) {
                callback.onFailure("app id or key missing");
                return;
            }
            appId = id;
            callback.onSuccess();
        });
    }

    public static boolean isInitialized() {
        return appId != null;
    }
}
