/*
 * Stand-in for the closed GDT ad SDK (com.qq.e, 4.390.1260): only the members the app calls.
 * Initialisation needs a context and an app id; there is no plugin to load.
 */
package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    private Context appContext;
    private final PM pm = new PM();

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean initWith(Context context, String appId) {
        if (context == null || TextUtils.isEmpty(appId)) {
            return false;
        }
        appContext = context.getApplicationContext();
        return true;
    }

    public Context getAppContext() {
        return appContext;
    }

    public PM getPM() {
        return pm;
    }

    /**
     * The dialog that offers to open or install apps whose download an ad started. No download
     * is ever left pending here, so no dialog shows: 0.
     */
    public int showOpenOrInstallAppDialog(GDTAppDialogClickListener listener) {
        return 0;
    }

    public static class PM {
        public int getPluginVersion() {
            return 1260;
        }
    }
}
