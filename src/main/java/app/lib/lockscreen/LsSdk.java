package app.lib.lockscreen;

import app.lockscreen.core.LsConfig;

/**
 * The lock-screen pages' configuration, set up by the app when it starts.
 */
public final class LsSdk {
    public static LsConfig sConfig = new LsConfig();
}
