/*
 * Finishes the battery optimization activity after a delay whenever the observed LiveData changes;
 * the value itself is ignored.
 */
package app.wifi.helper.core.feature.battery;

import androidx.lifecycle.Observer;

import com.quavomex.server.ctshelper.function.battery.PerBatteryOptActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BatteryTaskDoneObserver implements Observer {
    public final PerBatteryOptActivity activity;

    public BatteryTaskDoneObserver(PerBatteryOptActivity perBatteryOptActivity) {
        this.activity = perBatteryOptActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        this.activity.finishWithDelay();
    }
}
