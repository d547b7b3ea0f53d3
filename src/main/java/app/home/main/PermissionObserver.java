/*
 * Reacts to the home permission event by logging it, reporting key event "3", and asking for any
 * missing permissions. The permission set depends on whether DeviceProperties marks the device
 * strict. If any permission is denied, it launches PermissionsActivity for a result and also shows
 * the activity's open-or-install dialog.
 */
package app.home.main;

import androidx.lifecycle.Observer;

import events.EventTracker;

import app.util3.PermissionUtils;

import com.zenralix.policy.impl.DeviceProperties;
import com.quavomex.server.ctshelper.App;
import com.quavomex.server.ctshelper.function.main.PerMainActivity;
import com.quavomex.server.ctshelper.function.permission.PermissionsActivity;
import com.quavomex.server.ctshelper.utils.ReportKeyEventUtils;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionObserver implements Observer {
    public final PerMainActivity activity;

    @Override
    public final void onChanged(Object value) {
        PerMainActivity activity = this.activity;
        Boolean granted = (Boolean) value;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Both true and false pass this check, because the boolean is read but not used. Only a
        // null value skips everything.
        if (granted != null) {
            granted.booleanValue();
            EventTracker.logEvent("authority_dialog_confirm");
            ReportKeyEventUtils.INSTANCE.reportKeyEvent("3", activity);
            String[] required;
            // Strict devices are asked only for PerMainActivity's storage permissions, and others
            // for its full permission list.
            if (DeviceProperties.strictDevice(App.getInstance())) {
                required = PerMainActivity.storagePermissions;
            } else {
                required = PerMainActivity.permissions;
            }
            // Copies are passed, so the callee cannot change the shared static arrays.
            if (PermissionUtils.anyPermissionDenied(activity, Arrays.copyOf(required, required.length))) {
                // 4097 is the request code that comes back in the activity's onActivityResult, and
                // false is passed through as it is.
                PermissionsActivity.startActivityForResult(activity, false, 4097, Arrays.copyOf(required, required.length));
                activity.showOpenOrInstallDialog();
            }
        }
    }

    public PermissionObserver(PerMainActivity activity) {
        this.activity = activity;
    }
}
