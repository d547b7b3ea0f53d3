package app.util3

import android.app.Activity
import android.content.Context
import android.view.View
import com.zenralix.matrix.SystemInfo

/**
 * The app's screen and window helpers, over [SystemInfo].
 */
object DisplayUtils {

    /**
     * True for an activity that is neither finishing nor destroyed; false for any other context.
     */
    @JvmStatic
    fun isActivityValid(context: Context?): Boolean = context is Activity && SystemInfo.isActivityAlive(context)

    @JvmStatic
    fun getScreenWidth(context: Context): Int = SystemInfo.getScreenWidth(context)

    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int = SystemInfo.dp2px(context, dp)

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = SystemInfo.getStatusBarHeight(context)

    @JvmStatic
    fun applyStatusBarPadding(view: View, keepPadding: Boolean) = SystemInfo.applyStatusBarPadding(view, keepPadding)

    @JvmStatic
    fun setLightStatusBar(activity: Activity, light: Boolean) = SystemInfo.setLightStatusBar(activity, light)

    /**
     * True for a dotted IPv4 address such as "192.168.1.1".
     */
    @JvmStatic
    fun isValidIp(ip: String?): Boolean {
        val parts = ip?.split('.') ?: return false
        return parts.size == 4 && parts.all { part ->
            part.isNotEmpty() && part.length <= 3 && part.all { it.isDigit() } && part.toInt() <= 255
        }
    }
}
