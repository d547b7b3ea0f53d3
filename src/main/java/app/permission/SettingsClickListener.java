/*
 * Opens the permission dialog's settings page through its single-permission launcher, using the
 * clicked view's context. It then adjusts the dialog window, after the launch call.
 */
package app.permission;

import android.view.View;

/**
 * 当权限被拒绝且已调用过权限请求，弹出转去设置页面
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final BasePermissionDialog permissionDialog;

    public SettingsClickListener(BasePermissionDialog permissionDialog) {
        this.permissionDialog = permissionDialog;
    }

    @Override
    public final void onClick(View view) {
        permissionDialog.launchSettingPage(view.getContext(), permissionDialog.singlePermissionLauncher);
        permissionDialog.adjustDialogWindow();
    }
}
