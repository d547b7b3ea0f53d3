/*
 * Holds a single static long shared across the process, with no synchronization.
 */
package app.clean.storage;


public final class TimeHolder {

    public static long lastTime;
}
