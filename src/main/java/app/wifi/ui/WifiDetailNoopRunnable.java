/*
 * A Runnable that does nothing when run; INSTANCE is one shared instance that callers can reuse
 * wherever a no-op task is needed.
 */
package app.wifi.ui;

public final class WifiDetailNoopRunnable implements Runnable {
    public static final WifiDetailNoopRunnable INSTANCE = new WifiDetailNoopRunnable();

    @Override
    public final void run() {
        // do nothing.
    }
}
