/*
 * Stores protection timestamps in SpUtils, reads them back and formats durations. The total is the
 * stored protection_total_time, plus the time elapsed since the stored enable time when that time
 * falls on today's calendar date.
 */
package app.home.main;

import app.clean.storage.SpUtils;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class ProtectionTimeUtil {
    public static final ProtectionTimeUtil INSTANCE = new ProtectionTimeUtil();
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

    public static void setEnableTime(long toLong) {
        SpUtils.putLong("protection_enable_time", toLong);
    }

    public static void setHintTime(long toLong) {
        SpUtils.putLong("per_protection_hint_time", toLong);
    }

    public static boolean isProtectedToday() {
        long firstEnableTime = SpUtils.getLong("protection_enable_time", 0L);
        // A missing or non-positive enable time counts as not protected today.
        if (firstEnableTime <= 0) {
            return false;
        }
        Date date = new Date(firstEnableTime);
        Date date2 = new Date();
        // These Date getters use the device's default time zone, so "today" follows local
        // midnight. getYear is relative to 1900, but only equality matters here.
        if (date2.getYear() == date.getYear() && date2.getMonth() == date.getMonth() && date2.getDate() == date.getDate()) {
            return true;
        }
        return false;
    }

    public static long getTotalProtectionTime() {
        long total = SpUtils.getLong("protection_total_time", 0L);
        if (isProtectedToday()) {
            // Example: a stored total of 60000 with protection enabled 30000 ms ago today gives
            // 90000. If the enable time is on an earlier day, nothing is added.
            total += System.currentTimeMillis() - SpUtils.getLong("protection_enable_time", System.currentTimeMillis());
        }
        return total;
    }

    public static String formatTime(long j) {
        // GMT makes a duration in milliseconds print as clock time counted from zero. HH wraps at
        // 24 hours, so 25 hours prints as 01:00:00.
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String format = timeFormat.format(Long.valueOf(j));
        Intrinsics.checkNotNullExpressionValue(format, "mTimeFormat.format(time)");
        return format;
    }
}
