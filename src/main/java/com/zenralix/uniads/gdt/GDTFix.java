/*
 * Installs, at most once per process, a native hook on the platform media player's reset, through
 * a native library loaded here. It first checks that MediaPlayer declares an instance method named
 * _reset. It then calls nativeStub and passes that stub's reflected Method to
 * initializeJNIMethodHook. hookMediaPlayerReset runs only when that call reports success, and any
 * exception is printed and leaves the player unhooked.
 */
package com.zenralix.uniads.gdt;

import android.media.MediaPlayer;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class GDTFix {

    public static boolean initialized = false;

    private static native void nativeStub();

    private static native boolean initializeJNIMethodHook(Method method, boolean isStatic);

    private static native void hookMediaPlayerReset();

    public synchronized static void init() {
        if (initialized) return;
        // Set before any work is done, so a failed attempt is not retried on later calls.
        initialized = true;
        boolean hookable = false;
        try {
            System.loadLibrary("gdtfix");
            Method resetMethod = MediaPlayer.class.getDeclaredMethod("_reset");
            // The native hook is only attempted when the library loads and MediaPlayer declares
            // an instance method _reset; if either throws, hookable stays false and nothing is
            // hooked.
            hookable = (resetMethod.getModifiers() & Modifier.STATIC) == 0;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (hookable) {
            // Calling the native stub once makes the runtime bind it before its Method is handed
            // to initializeJNIMethodHook.
            nativeStub();
            boolean hookInitialized;
            try {
                Method hookMethodNative = GDTFix.class.getDeclaredMethod("nativeStub");
                hookInitialized = initializeJNIMethodHook(hookMethodNative, true);
            } catch (Throwable e) {
                e.printStackTrace();
                return;
            }
            if (hookInitialized) {
                hookMediaPlayerReset();
            }
        }
    }

}
