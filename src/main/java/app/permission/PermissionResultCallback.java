/*
 * Handles the result of a single-permission request, using the Boolean result directly as the
 * grant state. It then clears the pending value and dismisses the dialog if it is showing.
 */
package app.permission;

import android.content.Context;

import androidx.activity.result.ActivityResultCallback;

public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {
    public final BasePermissionDialog permissionDialog;

    public PermissionResultCallback(BasePermissionDialog permissionDialog) {
        this.permissionDialog = permissionDialog;
    }

    @Override
    public final void onActivityResult(Boolean result) {
        // The context is checked before the pending value is read, so a detached fragment leaves
        // resultLiveData untouched.
        Context context = permissionDialog.getContext();
        if (context == null) {
            return;
        }
        String permission = permissionDialog.resultLiveData.getValue();
        // The callback gets the pending value only when the result is true, a value is pending and
        // the permission is available.
        if (result && permission != null &&
                permissionDialog.isPermissionAvailable(
                        permissionDialog.getPermissionInfo().permission, context
                )
        ) {
            if (permissionDialog.resultCallback != null) {
                permissionDialog.resultCallback.invoke(permission);
            }
        }
        permissionDialog.resultLiveData.setValue(null);
        if (permissionDialog.isDialogShowing()) {
            permissionDialog.dismiss();
        }
    }
}
