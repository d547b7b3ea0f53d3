/*
 * Broadcast receiver that reacts to ACTION_USER_PRESENT, sent when the user unlocks the device. If
 * the battery reports charging or full, it asks OutsideDialogHelper to show the state dialog in
 * its charging state. It ignores screen on and off actions and any null context, intent or action.
 * The static instance field holds one shared receiver.
 */
package outside.power.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import i.p.b.dialog.OutsideDialogHelper;


public final class UserPresentReceiver extends BroadcastReceiver {
    public static final UserPresentReceiver NONE = null;

    public static final UserPresentReceiver instance = new UserPresentReceiver();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) return;
        String action = intent.getAction();
        if (action == null) return;
        switch (action) {
            case Intent.ACTION_SCREEN_ON:
            case Intent.ACTION_SCREEN_OFF: {
                return;
            }
            case Intent.ACTION_USER_PRESENT: {
                Log.e("sss", "ACTION_USER_PRESENT");
                if (BatteryUtils.isCharging(context)) {
                    OutsideDialogHelper.INSTANCE.showStateDialog("STATE_CHARGING");
                }
            }
        }
    }
}
