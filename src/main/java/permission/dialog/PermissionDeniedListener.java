/*
 * Handles the dialog button for a denied permission. When the activity's startType flag is set, it
 * reports result code 2; it then opens the app settings and finishes the activity.
 */
package permission.dialog;

import android.content.DialogInterface;

import com.quavomex.server.ctshelper.function.permission.PermissionsActivity;

public class PermissionDeniedListener implements DialogInterface.OnClickListener {
    public final PermissionsActivity activity;

    public PermissionDeniedListener(PermissionsActivity permissionsActivity) {
        this.activity = permissionsActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        PermissionsActivity permissionsActivity = this.activity;
        if (permissionsActivity.startType) {
            permissionsActivity.setResult(2);
        }
        this.activity.openAppSettings();
        this.activity.finish();
    }
}
