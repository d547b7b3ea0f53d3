/*
 * Stand-in for the closed Klevin ad SDK (com.tencent.klevin): set-up. init succeeds with an app id
 * and fails without one; ads load only after a successful init.
 */
package com.tencent.klevin;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.klevin.listener.InitializationListener;

import standin.ads.AdPlaceholder;

public class KlevinManager {
    public static final int ERROR_NO_APP_ID = 1;

    public static volatile KlevinConfig config;

    public static void init(Context context, KlevinConfig klevinConfig, InitializationListener listener) {
        if (klevinConfig == null || TextUtils.isEmpty(klevinConfig.appId)) {
            AdPlaceholder.post(() -> listener.onError(ERROR_NO_APP_ID, "no app id"));
            return;
        }
        config = klevinConfig;
        AdPlaceholder.post(listener::onSuccess);
    }

    public static boolean isInitialized() {
        return config != null;
    }
}
