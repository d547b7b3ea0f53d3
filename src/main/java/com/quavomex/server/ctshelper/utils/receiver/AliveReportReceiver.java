/*
 * Handles the alive-report alarm broadcast by starting a new AliveReportThread for the given
 * context and logging the action. A null intent, or one with any other action, does nothing.
 */
package com.quavomex.server.ctshelper.utils.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import app.report.alive.AliveReportThread;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AliveReportReceiver extends BroadcastReceiver {
    public static final Companion Companion = new Companion(null);

    @Override
    @SuppressLint({"ApplySharedPref", "LogNotTimber"})
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (intent != null) {
            // The expected action is the package name plus ".ALIVE_REPORT_ALARM_ACTION", so
            // package a.b expects a.b.ALIVE_REPORT_ALARM_ACTION.
            if (!TextUtils.equals(intent.getAction(), Intrinsics.stringPlus(context.getPackageName(), ".ALIVE_REPORT_ALARM_ACTION"))) {
                return;
            }
            // Each matching broadcast starts its own new thread, and the log line is written after
            // the thread starts.
            new AliveReportThread(context).start();
            String action = intent.getAction();
            Log.d("Acme-Log", Intrinsics.stringPlus("AliveReportReceiver onReceive:", action));
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
