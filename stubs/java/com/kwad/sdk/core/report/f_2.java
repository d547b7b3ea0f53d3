/*
 * Stand-in for the closed KS ad SDK (com.kwad.sdk): its report queue. Reports stay on the device
 * (there is no KS server here); the queue keeps the latest ones.
 */
package com.kwad.sdk.core.report;

import java.util.ArrayDeque;
import java.util.Deque;

public class f_2 {
    public static final int CAPACITY = 100;
    public static final Deque<ReportAction> QUEUE = new ArrayDeque<>();

    public static synchronized void a(ReportAction action) {
        if (QUEUE.size() == CAPACITY) {
            QUEUE.removeFirst();
        }
        QUEUE.addLast(action);
    }
}
