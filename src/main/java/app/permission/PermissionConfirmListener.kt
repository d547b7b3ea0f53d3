/*
 * On confirm, closes the permission dialog and posts true to the home view model while an activity
 * is attached. It then records every permission listed in the dialog's adapter as already
 * requested.
 */
package app.permission

import android.content.Context
import android.view.View
import app.home.main.HomeViewModel
import com.quavomex.server.ctshelper.dialog.PerPermissionDialog

class PermissionConfirmListener(val dialog: PerPermissionDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        if (dialog.activity != null) {
            (dialog.viewModel2 as HomeViewModel).permissionLiveData.postValue(true)
        }
        val permissions: MutableList<String> = ArrayList()
        val itr: Iterator<*> = dialog.permissionAdapter.data.iterator()
        while (itr.hasNext()) {
            permissions.add((itr.next() as PerPermissionDialog.PermissionBean).permission)
        }
        // 将已申请过的权限记录到本地
        val permissionArray = permissions.toTypedArray()
        // Each permission string becomes a key set to true in "permission_sp"; commit writes
        // synchronously before onClick returns.
        val editor = v.context.getSharedPreferences("permission_sp", Context.MODE_PRIVATE).edit()
        for (permission in permissionArray) {
            editor.putBoolean(permission, true)
        }
        editor.commit()
    }

}
