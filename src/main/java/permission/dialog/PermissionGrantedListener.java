/*
 * Handles the dialog button for a granted permission. It reports result code 1 when the activity's
 * startType flag is set, then finishes the activity without opening settings.
 */
package permission.dialog;

import android.content.DialogInterface;

import com.quavomex.server.ctshelper.function.permission.PermissionsActivity;

public class PermissionGrantedListener implements DialogInterface.OnClickListener {
    public final PermissionsActivity activity;

    public PermissionGrantedListener(PermissionsActivity permissionsActivity) {
        this.activity = permissionsActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        PermissionsActivity permissionsActivity = this.activity;
        if (permissionsActivity.startType) {
            permissionsActivity.setResult(1);
        }
        this.activity.finish();
    }
}
