/*
 * Keeps one mutable, process-wide last report time as a static long.
 */
package app.util3;

public final class Timestamps {
    public static long lastReportTime;
}
