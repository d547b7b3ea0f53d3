/*
 * A Runnable that does nothing when run; INSTANCE is one shared instance that callers can reuse
 * wherever a no-op task is needed.
 */
package app.wifi.ui;

public final class WifiListNoopRunnable implements Runnable {
    public static final WifiListNoopRunnable INSTANCE = new WifiListNoopRunnable();

    @Override
    public final void run() {
        // do nothing.
    }
}
