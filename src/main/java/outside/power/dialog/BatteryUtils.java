/*
 * Reads battery and lock-screen state on demand. The battery methods get the sticky
 * ACTION_BATTERY_CHANGED intent by calling registerReceiver with a null receiver, so no receiver
 * stays registered. The keyguard check asks KeyguardManager. All methods are stateless static
 * calls with no required order.
 */
package outside.power.dialog;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import kotlin.jvm.internal.Intrinsics;

public final class BatteryUtils {
    public static final boolean isCharging(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // With no sticky intent the status becomes -1, which matches neither constant, so the
        // method reports not charging.
        int status = batteryIntent != null ? batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) : -1;
        // A full battery counts as charging as well as an actively charging one.
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    public static final boolean isKeyguardLocked(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Object service = context.getSystemService(Context.KEYGUARD_SERVICE);
        // If the service is missing or is not a KeyguardManager, the method falls through and
        // reports unlocked.
        KeyguardManager keyguardManager = service instanceof KeyguardManager ? (KeyguardManager) service : null;
        if (keyguardManager != null) {
            return keyguardManager.isKeyguardLocked();
        }
        return false;
    }

    public static final int batteryLevel(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryIntent == null) return 0;
        // The level is scaled to a percentage with float division and then truncated. For example,
        // level 90 with scale 200 gives 9000 / 200 = 45.
        return (int) ((float) (batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100) / batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1));
    }
}
