/*
 * Sends a one-time report on its own thread. A private preferences flag records that the report
 * was done, so a set flag ends the run at once. Otherwise it sends event data under code "9". Only
 * a non-null result sets the flag, logs a tracker event and writes a log line. Exceptions are
 * caught and logged and leave the flag unset, so a later run tries again.
 */
package app.report.alive;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import events.EventTracker;

import com.quavomex.server.ctshelper.utils.ReportKeyEventUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AliveReportThread extends Thread {
    public final Context context;

    public AliveReportThread(Context context) {
        super("AliveReport");
        this.context = context;
    }

    @Override
    public void run() {
        try {
            SharedPreferences sharedPreferences = this.context.getSharedPreferences("AliveReportPrefs", Context.MODE_PRIVATE);
            if (sharedPreferences.getBoolean("AliveReportHasTriggered", false)) {
                Log.d("VendorLog", "AliveReport HAS_TRIGGERED");
                return;
            }
            if (ReportKeyEventUtils.INSTANCE.reportEventData("9", this.context) != null) {
                // commit() writes to disk and returns only after the write, so the flag is stored
                // before the tracker event fires.
                sharedPreferences.edit().putBoolean("AliveReportHasTriggered", true).commit();
                EventTracker.onEvent("alarm_report");
                Log.i("VendorLog", "AliveReport ReportE.FIRST_ALIVE_10_MINUTE_AFTER_INSTALL success");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("VendorLog", Intrinsics.stringPlus("AliveReportReceiver Exception:", e.getMessage()));
        }
    }
}
