/*
 * A dialog fragment base for asking the user for one runtime permission. Subclasses supply the
 * permission, its display info, the current grant state and an activity-liveness check. initViews
 * registers two launchers. One opens this app's system settings page and, on return, reports
 * isGranted. The other requests several runtime permissions at once. viewReady becomes true only
 * after both launchers are assigned, and any pendingRunnable runs at that point. onDestroyView
 * clears the flag again.
 */
package app.permission

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.databinding2.CardTextBinding
import app.ui.base.BaseDialogFragment
import app.ui.base.BaseViewModel
import com.quavomex.server.ctshelper.R
import common.ui.ViewHelper
import java.lang.ref.WeakReference

/**
 * 基础权限弹窗
 */
abstract class BasePermissionDialog : BaseDialogFragment<BaseViewModel, CardTextBinding>() {
    /**
     * Pairs a manifest permission with a user-facing name; the companion object holds the two
     * predefined pairs.
     */
    data class RequestPermissionInfo(@JvmField val permission: String, @JvmField val name: String)

    @JvmField
    var singlePermissionLauncher: ActivityResultLauncher<String?>? = null

    @JvmField
    var multiplePermissionLauncher: ActivityResultLauncher<Array<String>>? = null

    /**
     * Set true at the end of initViews once both launchers are assigned, and reset to false in
     * onDestroyView.
     */
    var viewReady = false
    /**
     * Work deferred until the launchers exist; initViews runs it right after registering them.
     */
    var pendingRunnable: Runnable? = null
    @JvmField
    var resultCallback: Function1<String, kotlin.Unit>? = null

    @JvmField
    val resultLiveData: MutableLiveData<String> = MutableLiveData<String>()

    @JvmField
    var fragmentTag: kotlin.String? =
        "permission"

    /**
     * 判断权限是否可用（定位权限还要求系统定位服务已开启）
     */
    fun isPermissionAvailable(p: kotlin.String?, context: Context): kotlin.Boolean {
        // Only fine location gets an extra check, and the grant itself is never checked here, so
        // any other permission, including null, returns true (for example, READ_PHONE_STATE gives
        // true).
        if (android.Manifest.permission.ACCESS_FINE_LOCATION == p) {
            val lm: kotlin.Boolean
            lm = try {
                val locationManager =
                    context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // On API 28 and later one system flag decides; on older versions location counts
                // as on if either the GPS or the network provider is enabled.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    locationManager.isLocationEnabled
                } else {
                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                            || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                }
            } catch (e: Exception) {
                false
            }
            if (!lm) {
                return false
            }
        }
        return true
    }

    override fun getLayoutId(): kotlin.Int = R.layout.per_dialog_require_permission
    abstract val permissionInfo: RequestPermissionInfo
    abstract val permission: kotlin.String

    /**
     * 下面的2个函数可由子类重写
     */
    open fun onBeforeLaunch(context: Context, launcher: ActivityResultLauncher<String?>) {}
    /**
     * The default passes "setting" as the launcher input; the default createSettingsIntent ignores
     * that input and always opens this app's details page.
     */
    open fun launchSettingPage(
        context: Context,
        launcher: ActivityResultLauncher<String?>
    ) {
        launcher.launch("setting")
    }

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    /**
     * 获取对应权限当前授权情况
     */
    abstract val isGranted: kotlin.Boolean
    abstract fun isActivityAlive(weakReference: WeakReference<FragmentActivity>): kotlin.Boolean
    open fun createSettingsIntent(context: Context, permission: kotlin.String?): Intent {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // For example, "package:" followed by the app's package name, so the settings screen opens
        // on this app.
        intent.data = Uri.parse("package:" + context.packageName)
        return intent
    }

    override fun setupDialog(dialog: Dialog) {
    }

    /**
     * A dim amount of 0 removes the background darkening, and the attributes are reassigned so the
     * window applies them; if there is no dialog or window this part is skipped, but the root view
     * setup still runs.
     */
    fun adjustDialogWindow() {
        dialog?.window?.attributes?.apply {
            dimAmount = 0f
            dialog?.window?.attributes = this
        }
        ViewHelper.setupRootView(binding.rootView)
    }

    override fun initViews() {
        // A "fragment_tag" argument overrides the default "permission" tag; a null value stored
        // under that key keeps the current tag.
        val fragmentTag = arguments
        if (fragmentTag != null && fragmentTag.containsKey("fragment_tag")) {
            val ft = fragmentTag.getString("fragment_tag")
            this.fragmentTag = ft ?: this.fragmentTag
        }
        // parseResult ignores the result code and intent and re-reads isGranted on return, so what
        // is reported is the grant state the user left in settings.
        val settingLauncher = registerForActivityResult(object :
            ActivityResultContract<kotlin.String?, kotlin.Boolean>() {
            public override fun createIntent(context: Context, input: kotlin.String?): Intent {
                return createSettingsIntent(context, input)
            }

            override fun parseResult(resultCode: kotlin.Int, intent: Intent?): kotlin.Boolean {
                return isGranted
            }
        }, PermissionResultCallback(this))
        singlePermissionLauncher = settingLauncher

        multiplePermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), MultiPermissionResultCallback(this))
        // The flag is set only after both launchers are assigned, so pending work can safely
        // launch either one.
        viewReady = true
        if (pendingRunnable != null) {
            pendingRunnable!!.run()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transparent style is set in onCreate because a DialogFragment style must be set
        // before its dialog is created.
        setStyle(STYLE_NORMAL, R.style.TransparentDialog2)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewReady = false
    }

    companion object {
        @JvmField
        val phoneStatePermission: RequestPermissionInfo =
            RequestPermissionInfo(Manifest.permission.READ_PHONE_STATE, "设备信息")
        @JvmField
        val locationPermission: RequestPermissionInfo =
            RequestPermissionInfo(Manifest.permission.ACCESS_FINE_LOCATION, "地理位置")
    }
}
