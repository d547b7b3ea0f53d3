/*
 * Handles the request button. It marks the dialog's permission and the phone-state permission as
 * requested in "permission_sp". It then launches a request for one or both of them and adjusts the
 * dialog window.
 */
package app.permission;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

public final class PermissionRequestClickListener implements View.OnClickListener {
    public final BasePermissionDialog permissionDialog;
    public final boolean singlePermission;

    public PermissionRequestClickListener(BasePermissionDialog permissionDialog, boolean singlePermission) {
        this.permissionDialog = permissionDialog;
        this.singlePermission = singlePermission;
    }

    @Override
    public final void onClick(View view) {
        BasePermissionDialog.RequestPermissionInfo requestPermissionInfo = permissionDialog.getPermissionInfo();
        Context context = view.getContext();
        BasePermissionDialog.RequestPermissionInfo phoneStatePermission = BasePermissionDialog.phoneStatePermission;
        // Both permissions are marked as requested even when only the main one is requested below.
        String[] permissions = new String[]{
                requestPermissionInfo.permission, phoneStatePermission.permission
        };
        // 记录这些权限已经申请过
        SharedPreferences sharedPreferences = context.getSharedPreferences("permission_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (String permission : permissions) {
            editor.putBoolean(permission, true);
        }
        // commit writes synchronously, so PermissionStatusUpdater can read the requested flags as
        // soon as the request has been launched.
        editor.commit();
        String[] requestPermissions;
        // PermissionStatusUpdater passes its phone-state-granted flag here. When that flag is
        // true, only the main permission is requested.
        if (singlePermission) {
            requestPermissions = new String[]{requestPermissionInfo.permission};
        } else {
            requestPermissions = new String[]{requestPermissionInfo.permission, phoneStatePermission.permission};
        }
        permissionDialog.multiplePermissionLauncher.launch(requestPermissions);
        permissionDialog.adjustDialogWindow();
    }
}
