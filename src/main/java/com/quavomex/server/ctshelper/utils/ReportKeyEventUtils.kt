/*
 * Sends numbered key events to a reporting endpoint, with each event sent at most once until it
 * succeeds. reportEventData builds a ReportRequest from the event id, the attribution info and any
 * optional counts, items or extras. It then posts the request synchronously to reportUrl.
 * reportKeyEvent filters out events already acknowledged, runs reportEventData on an IO coroutine,
 * and saves each success both in memory and in SharedPreferences. The two share reportedEvents and
 * pendingReportType.
 */
package com.quavomex.server.ctshelper.utils

import android.content.Context
import android.util.Log
import com.quavomex.server.ctshelper.App
import app.config.ProtoHttpClient
import app.sdk.attribution.AttributionProvider
import proto.report.ReportRequest
import proto.report.AdReportResponse as ReportResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ReportKeyEventUtils {
    const val REPORT_URL_PROPERTY = "key.report.url"
    /**
     * These are acknowledged event ids. On success the set is replaced by a new copy instead of
     * being changed in place.
     */
    var reportedEvents = HashSet<String>()
    /**
     * A channel of "A0", or any channel containing "test" in any case, reports to the test
     * endpoint. It is chosen once, when the object is first used; the REPORT_URL_PROPERTY system
     * property, when set, replaces either.
     */
    var reportUrl: String =
        if ((App.channel == "A0")
            || App.channel.contains("test", ignoreCase = true)
        ) {
            System.getProperty(REPORT_URL_PROPERTY, "https://test-api.service.example/cm/addiction-report")
        } else System.getProperty(REPORT_URL_PROPERTY, "https://api.service.example/cm/addiction-report")
    /**
     * Any value other than -1 makes the next reportKeyEvent call that finds attribution info
     * report event "1" first and then reset this to -1.
     */
    @JvmField
    var pendingReportType = -1

    /**
     * This call blocks on the network, so reportKeyEvent runs it off the caller's thread. It
     * returns null when the send throws or there is no payload.
     */
    @JvmOverloads
    fun reportEventData(
        event: String,
        ctx: Context,
        extAdShowCnt: Int? = null,
        extAdClickCnt: Int? = null,
        extItems: Map<String, Int>? = null,
        extra1: String? = null,
        extra2: String? = null,
    ): ReportResponse? {
        var result: ReportResponse? = null
        try {
            Log.d(
                "ReportKeyEventUtils",
                "reportEventData() called with: event = $event, ctx = $ctx, extAdShowCnt = $extAdShowCnt, extAdClickCnt = $extAdClickCnt"
            )
            var request = ReportRequest()
            // The event must be numeric. For example, "abc" throws NumberFormatException, which is
            // caught below, and the call returns null.
            request.eventId = event.toInt()

            val info = AttributionProvider.getAttributionInfo(ctx)
            // Without attribution info, the request carries only the event id and whatever
            // optional fields were given.
            if (info != null) {
                request.appId = info.appId
                request.channel = info.channel
                request.installId = info.installId
                request.campaignId = info.campaignId
                request.adSource = info.adSource
                request.adMedium = info.adMedium
                request.adContent = info.adContent
            }
            if (extAdShowCnt != null) {
                request.adShowCount = extAdShowCnt
            }
            if (extAdClickCnt != null) {
                request.adClickCount = extAdClickCnt
            }
            if (extItems != null) {
                // Each map entry becomes one Item. For example, {"show"=3} gives name "show" and
                // count 3, in the map's iteration order.
                val list = mutableListOf<ReportRequest.Item>()
                extItems.forEach {
                    val item = ReportRequest.Item()
                    item.name = it.key
                    item.count = it.value
                    list.add(item)
                }

                request.items = list.toTypedArray()
            }
            if (extra1 != null) {
                request.extra1 = extra1
            }
            if (extra2 != null) {
                request.extra2 = extra2
            }

            result = ProtoHttpClient.sendProto(
                ctx.applicationContext,
                reportUrl,
                request,
                ReportResponse::class.java
            )
                .payload
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return result
    }

    fun reportKeyEvent(event: String, ctx: Context) {
        try {
            val spFlag = ctx.applicationContext.getSharedPreferences("report_key_event_sp", Context.MODE_PRIVATE)
            // Preferences are read only while the in-memory set is empty, so stored events load on
            // the first call. If none are stored, the read repeats on later calls.
            if (reportedEvents.size == 0) {
                reportedEvents = spFlag.getStringSet("had_report", HashSet()) as HashSet<String>
            }

            val info = AttributionProvider.getAttributionInfo(ctx)
            // The nested call sees pendingReportType already at -1, so it recurses no further.
            // Event "1" then goes through the same filtering as any other event.
            if (pendingReportType != -1 && info != null) {
                pendingReportType = -1
                Log.i("ReportKeyEventUtils", "reportKeyEvent 1")
                reportKeyEvent("1", ctx)
            }
            // An event is recorded only after a non-null response, so a failed send is tried again
            // on a later call.
            if (!reportedEvents.contains(event)) {
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        val response = reportEventData(event, ctx)
                        Log.i("ReportKeyEventUtils", "report $event")
                        if (response != null) {
                            // Locking the object makes concurrent successes copy, add and save one
                            // at a time, so no event is lost between them.
                            synchronized(this@ReportKeyEventUtils) {
                                val updated = HashSet(reportedEvents)
                                updated.add(event)
                                reportedEvents = updated
                                spFlag.edit().putStringSet("had_report", updated).apply()
                            }
                            Log.i("ReportKeyEventUtils", "report $event success")
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                Log.i("ReportKeyEventUtils", "had report $event")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
