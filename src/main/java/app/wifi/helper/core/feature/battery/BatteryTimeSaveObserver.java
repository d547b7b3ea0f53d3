/*
 * Records the time of each observed change in the battery preferences under the key time.
 * BatteryOptHelper.isOptimizedRecently reads that time to decide whether 30 minutes have passed.
 */
package app.wifi.helper.core.feature.battery;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.Observer;

import com.quavomex.server.ctshelper.function.battery.PerBatteryOptActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BatteryTimeSaveObserver implements Observer {
    public final PerBatteryOptActivity activity;

    public BatteryTimeSaveObserver(PerBatteryOptActivity perBatteryOptActivity) {
        this.activity = perBatteryOptActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "this$0");
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("battery", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…ME, Context.MODE_PRIVATE)");
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putLong("time", System.currentTimeMillis());
        // commit writes synchronously, so a check made right after this returns already sees the
        // new time.
        edit.commit();
    }
}
