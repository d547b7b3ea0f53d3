/*
 * Checks a set of runtime permissions passed in intent extras, asks the system only for those
 * still denied, and finishes once the outcome is known. A static starter builds the intent.
 * onCreate reads the extras into startType and showSecondDialog, then either opens app settings or
 * calls requestPermissions. onRequestPermissionsResult then sets a result and finishes, or shows a
 * dialog whose buttons are handled by listener classes. Every setResult call is guarded by
 * startType, so results are written only when a startActivityForResult overload launched the
 * screen.
 */
package com.quavomex.server.ctshelper.function.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import permission.dialog.PermissionDeniedListener
import permission.dialog.PermissionGrantedListener
import app.util3.PermissionUtils
import com.quavomex.server.ctshelper.R

/**
 * Requests the permissions passed in the extras. When started for a result it sets result 0 once
 * nothing is left to grant, 1 when a permission is denied, and 2 after jumping to app settings.
 */
class PermissionsActivity : AppCompatActivity() {
    /**
     * True only when the start_type extra is present, which both startActivityForResult overloads
     * add; it decides whether result codes are written.
     */
    @JvmField
    var startType = false
    /**
     * When true, a denial shows a follow-up dialog instead of finishing at once.
     */
    var showSecondDialog = false

    companion object {

        @JvmStatic
        fun startActivity(context: Context, showSecondDialog: Boolean, vararg permission: String) {
            val intent = Intent(context, PermissionsActivity::class.java)
            intent.putExtra("com.apowersoft.extra.permission", permission)
            intent.putExtra("com.apowersoft.extra.show_second_dialog", showSecondDialog)
            // A non-Activity context has no task to start into, so NEW_TASK is required; from an
            // Activity the screen joins the caller's task.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }

        /**
         * Without the jump-setting extra, onCreate reads it as false and always takes the normal
         * request path.
         */
        @JvmStatic
        fun startActivityForResult(activity: Activity, showSecondDialog: Boolean, requestCode: Int, vararg permission: String) {
            val intent = Intent(activity, PermissionsActivity::class.java)
            intent.putExtra("com.apowersoft.extra.permission", permission)
            intent.putExtra("com.apowersoft.extra.start_type", true)
            intent.putExtra("com.apowersoft.extra.show_second_dialog", showSecondDialog)
            ActivityCompat.startActivityForResult(activity, intent, requestCode, null)
        }

        /**
         * With isJumpSetting true, onCreate skips the request, sets result 2 and opens settings.
         */
        @JvmStatic
        fun startActivityForResult(activity: Activity, showSecondDialog: Boolean, requestCode: Int, isJumpSetting: Boolean, vararg permission: String) {
            val intent = Intent(activity, PermissionsActivity::class.java)
            intent.putExtra("com.apowersoft.extra.permission", permission)
            intent.putExtra("com.apowersoft.extra.start_type", true)
            intent.putExtra("is.jump.setting", isJumpSetting)
            intent.putExtra("com.apowersoft.extra.show_second_dialog", showSecondDialog)
            ActivityCompat.startActivityForResult(activity, intent, requestCode, null)
        }
    }

    /**
     * Opens the system app-details screen for this package through a package: URI; nothing waits
     * for the user to return.
     */
    fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.parse("package:" + packageName)
        intent.data = uri
        startActivity(intent)
    }

    private fun requestPermissions(vararg permission: String) {
        // Request code 0 is the only code onRequestPermissionsResult accepts as a possible grant.
        ActivityCompat.requestPermissions(this, permission, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.apply {
            statusBarColor = (ContextCompat.getColor(this@PermissionsActivity, R.color.T2))
        }
        Log.d("PermissionsActivity", "onCreate")
        // The permission extra is required even on the settings path, where it is never read.
        if (intent == null || !intent.hasExtra("com.apowersoft.extra.permission")) {
            throw RuntimeException("PermissionsActivity intent illegal!")
        }
        startType = intent.getBooleanExtra("com.apowersoft.extra.start_type", false)
        showSecondDialog =
            intent.getBooleanExtra("com.apowersoft.extra.show_second_dialog", false)
        //如果是直接跳到设置页
        if (intent.getBooleanExtra("is.jump.setting", false)) {
            if (startType) {
                setResult(2)
            }
            openAppSettings()
            finish()
            //如果是走的正常权限申请逻辑
        } else {
            val permissions = intent.getStringArrayExtra("com.apowersoft.extra.permission")
            val context = applicationContext
            val deniedPermissions = ArrayList<String>()
            // Keeps only the permissions still denied, so if two are passed and one is already
            // granted, only the other is requested. The !! throws if the extra is not a string
            // array.
            for (permission in permissions!!) {
                if (PermissionUtils.isPermissionDenied(context, permission)) {
                    deniedPermissions.add(permission)
                }
            }

            // An empty list becomes null, so when everything is already granted the screen
            // finishes with result 0 and no system prompt appears.
            val deniedArray = if (deniedPermissions.size == 0) {
                null
            } else deniedPermissions.toTypedArray()
            if (deniedArray != null) {
                requestPermissions(*deniedArray)
            } else {
                if (startType) {
                    setResult(0)
                }
                finish()
            }
        }
    }

    /**
     * Stores the newest intent for later reads; onCreate does not run again, so no new request
     * starts here.
     */
    override fun onNewIntent(intent: Intent) {
        setIntent(intent)
        super.onNewIntent(intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // An empty grantResults means the request was interrupted, so it is handled as denied.
        if (requestCode == 0 && grantResults.isNotEmpty() && grantResults.all { it != PackageManager.PERMISSION_DENIED }) {
            if (startType) {
                setResult(0)
            }
            finish()
        } else {
            //申请被拒
            if (showSecondDialog) {
                // The dialog cannot be cancelled, so the activity stays open until one of the two
                // button listeners, each given this activity, acts.
                val builder = AlertDialog.Builder(this)
                builder.setTitle(R.string.app_notice)
                builder.setMessage(R.string.app_permission_message)
                builder.setNegativeButton(
                    R.string.app_setting_name,
                    PermissionDeniedListener(this)
                )
                builder.setPositiveButton(R.string.app_deny, PermissionGrantedListener(this))
                builder.setCancelable(false)
                builder.show()
            } else {
                // Result 1 is the denial, as the second dialog's deny button gives it.
                if (startType) {
                    setResult(1)
                }
                finish()
            }
        }
    }
}
