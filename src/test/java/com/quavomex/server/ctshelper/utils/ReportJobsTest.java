package com.quavomex.server.ctshelper.utils;

import static com.quavomex.server.ctshelper.cleanlib.TestMediaStoreKt.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import ads.AdsSdk;
import i.q.a.app.VerifyModeManager;
import lib.core.tracker.impl.TrackerImpl;
import modules.sdk.report.MainHandlerHolder;
import proto.report.ReportRequest;
import standin.StandInServer;

/**
 * Reports: the key events and the alive report reach the report server once each; the tracker's
 * daily-active event goes once a day.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().pointApp();
        app = RuntimeEnvironment.getApplication();
        ReportKeyEventUtils.INSTANCE.setReportedEvents(new HashSet<>());
        ReportKeyEventUtils.INSTANCE.setReportUrl(server.url("/cm/addiction-report"));
        ReportKeyEventUtils.pendingReportType = -1;
        // A fresh process: the deferred start-up has not run.
        VerifyModeManager.initialized = false;
        VerifyModeManager.strictModeApplied = false;
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void keyEventsAndAliveReportGoOnceEach() throws Exception {
        // Agreed before the attribution was known, as SplashPolicyObserver goes: strict verify mode
        // ends (its deferred start-up starts the report SDK), event "1" waits, and the report SDK is
        // told to work the attribution out.
        VerifyModeManager.INSTANCE.onPolicyAgreed();
        ReportKeyEventUtils.pendingReportType = 1;
        MainHandlerHolder.instance.handler.sendEmptyMessage(MainHandlerHolder.MSG_ATTRIBUTE);
        shadowOf(Looper.getMainLooper()).idle();

        ReportKeyEventUtils.INSTANCE.reportKeyEvent("4", app);
        ReportRequest first = next();
        ReportRequest second = next();
        assertEquals(new HashSet<>(java.util.Arrays.asList(1, 4)), new HashSet<>(java.util.Arrays.asList(first.eventId, second.eventId)));
        assertEquals(app.getPackageName(), first.appId);
        assertFalse(first.installId.isEmpty());
        awaitReported("4");

        ReportKeyEventUtils.INSTANCE.reportKeyEvent("5", app);
        assertEquals(5, next().eventId);
        // An ad shown on a listed placement also reports "6" (the app's ad event listener).
        AdsSdk.eventListener.onEvent("event_ad_show", Collections.singletonMap("page_name", "home_key"));
        assertEquals(6, next().eventId);
        awaitReported("6");

        Intent alarm = new Intent(app.getPackageName() + ".ALIVE_REPORT_ALARM_ACTION").setPackage(app.getPackageName());
        app.sendBroadcast(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, next().eventId);
        waitFor(10_000L, () -> app.getSharedPreferences("AliveReportPrefs", 0).getBoolean("AliveReportHasTriggered", false));

        // Each went once: asking again sends nothing.
        ReportKeyEventUtils.INSTANCE.reportKeyEvent("4", app);
        ReportKeyEventUtils.INSTANCE.reportKeyEvent("5", app);
        app.sendBroadcast(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.api.keyEvents.poll(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void failedReportIsSentAgainOnTheNextCall() throws Exception {
        ReportKeyEventUtils.INSTANCE.setReportUrl("http://127.0.0.1:1/cm/addiction-report");
        ReportKeyEventUtils.INSTANCE.reportKeyEvent("5", app);
        Thread.sleep(300);
        assertFalse(ReportKeyEventUtils.INSTANCE.getReportedEvents().contains("5"));

        ReportKeyEventUtils.INSTANCE.setReportUrl(server.url("/cm/addiction-report"));
        ReportKeyEventUtils.INSTANCE.reportKeyEvent("5", app);
        assertEquals(5, next().eventId);
        awaitReported("5");
        // Kept across restarts of the process: the set is read back from the preferences.
        Set<String> stored = app.getSharedPreferences("report_key_event_sp", 0).getStringSet("had_report", null);
        assertNotNull(stored);
        assertTrue(stored.contains("5"));
    }

    @Test
    public void dailyActiveGoesOnceADayFromItsAlarm() throws Exception {
        // The deferred start-up starts the tracker, which sets the daily-active alarm.
        VerifyModeManager.INSTANCE.onPolicyAgreed();
        shadowOf(Looper.getMainLooper()).idle();
        Intent alarm = new Intent(app.getPackageName() + ".action.report").setPackage(app.getPackageName());
        assertNotNull(PendingIntent.getBroadcast(app, 0, alarm, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE));

        app.sendBroadcast(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TrackerImpl.EVENT_ACTIVE, nextTracked(TrackerImpl.EVENT_ACTIVE).getString("event"));
        app.sendBroadcast(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextTracked(TrackerImpl.EVENT_ACTIVE));
    }

    /** The next event of this name the tracker server got, or null within a short wait. */
    private JSONObject nextTracked(String name) throws Exception {
        long deadline = System.currentTimeMillis() + 3_000;
        while (System.currentTimeMillis() < deadline) {
            JSONObject event = server.api.trackerEvents.poll(100, TimeUnit.MILLISECONDS);
            if (event != null && name.equals(event.getString("event"))) {
                return event;
            }
        }
        return null;
    }

    private ReportRequest next() throws InterruptedException {
        ReportRequest request = server.api.keyEvents.poll(10, TimeUnit.SECONDS);
        assertNotNull("no report reached the server", request);
        return request;
    }

    private static void awaitReported(String event) {
        waitFor(10_000L, () -> ReportKeyEventUtils.INSTANCE.getReportedEvents().contains(event));
    }
}
