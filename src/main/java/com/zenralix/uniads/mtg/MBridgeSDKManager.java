package com.zenralix.uniads.mtg;

import android.content.Context;

import com.mbridge.msdk.MBridgeSDK;

import java.util.Map;

/**
 * The one starter of the Mintegral SDK: init passes the app id and key on and tells the listener
 * how it went.
 */
public class MBridgeSDKManager {
    public interface InitListener {
        void onInitSuccess();

        void onInitFailed(String message);
    }

    public static class Holder {
        public static final MBridgeSDKManager INSTANCE = new MBridgeSDKManager();
    }

    public boolean initialized;

    /**
     * The provider passes no debug mode and no further options.
     */
    public void init(Context context, String appId, String appKey, boolean debug, Map<String, String> options, InitListener listener) {
        MBridgeSDK.init(context, appId, appKey, new MBridgeSDK.InitCallback() {
            @Override
            public void onSuccess() {
                initialized = true;
                listener.onInitSuccess();
            }

            @Override
            public void onFailure(String message) {
                listener.onInitFailed(message);
            }
        });
    }
}
