/*
 * Opens the shared result page after battery optimization. It builds a BatteryResultInfo with a
 * fixed completion message and starts PerResultActivity with it and the BATTERY_SAVING ad page as
 * extras, using the optimization activity as context.
 */
package app.wifi.helper.core.feature.battery;

import android.content.Context;
import android.content.Intent;

import com.quavomex.server.ctshelper.function.ads.AdsPageName;
import com.quavomex.server.ctshelper.function.battery.PerBatteryOptActivity;
import com.quavomex.server.ctshelper.function.result.PerResultActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BatteryResultRunnable implements Runnable {
    public final PerBatteryOptActivity activity;

    public BatteryResultRunnable(PerBatteryOptActivity perBatteryOptActivity) {
        this.activity = perBatteryOptActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "this$0");
        // The message is a fixed string, so the header text is the same on every run.
        BatteryResultInfo batteryResultInfo = new BatteryResultInfo("已完成优化");
        AdsPageName.AdsPage adsPage = AdsPageName.AdsPage.BATTERY_SAVING;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(batteryResultInfo, "provider");
        Intrinsics.checkNotNullParameter(adsPage, "adsPage");
        Intent intent = new Intent(context, PerResultActivity.class);
        intent.putExtra("adsPageName", adsPage);
        intent.putExtra("key_header_provider", batteryResultInfo);
        context.startActivity(intent);
    }
}
