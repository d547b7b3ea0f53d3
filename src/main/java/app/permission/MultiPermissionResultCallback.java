/*
 * Handles the result of a multi-permission request. The result map is ignored, and the grant is
 * checked again through isGranted.
 */
package app.permission;

import android.content.Context;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

public final class MultiPermissionResultCallback implements ActivityResultCallback<Map<String, Boolean>> {
    public final BasePermissionDialog permissionDialog;

    public MultiPermissionResultCallback(BasePermissionDialog permissionDialog) {
        this.permissionDialog = permissionDialog;
    }

    @Override
    public final void onActivityResult(Map<String, Boolean> result) {
        String permission = permissionDialog.resultLiveData.getValue();
        Context context = permissionDialog.getContext();
        // A detached fragment returns here before the pending value in resultLiveData is cleared.
        if (context == null) {
            return;
        }
        // The callback gets the pending value from resultLiveData only when the permission is
        // granted, a value is pending and the permission is available.
        if (permissionDialog.isGranted() && permission != null &&
                permissionDialog.isPermissionAvailable(
                        permissionDialog.getPermissionInfo().permission, context
                )
        ) {
            if (permissionDialog.resultCallback != null) {
                permissionDialog.resultCallback.invoke(permission);
            }
        }
        // The pending value is cleared whether the request succeeded or not, so a later result
        // cannot reuse it.
        permissionDialog.resultLiveData.setValue(null);
        if (permissionDialog.isDialogShowing()) {
            permissionDialog.dismiss();
        }
    }
}
