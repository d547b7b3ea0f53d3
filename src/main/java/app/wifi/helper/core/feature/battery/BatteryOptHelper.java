/*
 * Decides whether a battery optimization ran within the last 30 minutes, using the time
 * BatteryTimeSaveObserver stores in the battery preferences.
 */
package app.wifi.helper.core.feature.battery;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

public final class BatteryOptHelper {
    public static final long OPTIMIZE_INTERVAL = TimeUnit.MINUTES.toMillis(30);

    public static final boolean isOptimizedRecently(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("battery", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…ME, Context.MODE_PRIVATE)");
        // With no stored time, the default 0 makes the gap huge and the result false; a time
        // stored 20 minutes ago gives true.
        return System.currentTimeMillis() - sharedPreferences.getLong("time", 0) < OPTIMIZE_INTERVAL;
    }
}
