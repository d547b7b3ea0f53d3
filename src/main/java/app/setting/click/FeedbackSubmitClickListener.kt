/*
 * Handles the feedback submit click by checking connectivity: if the Wi-Fi or mobile network
 * reports itself available, it thanks the user and closes the activity, otherwise it shows a
 * no-connection toast and stays open.
 */
package app.setting.click

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.Toast
import com.quavomex.server.ctshelper.function.setting.PerSuggestActivity
import me.drakeet.support.toast.ToastCompat

class FeedbackSubmitClickListener(private val activity: PerSuggestActivity) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        with(activity) {
            val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            val mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
            // A null NetworkInfo does not equal true, so a missing network type counts as
            // unavailable.
            if (wifiInfo?.isAvailable == true || mobileInfo?.isAvailable == true) {
                ToastCompat.makeText(this, "感谢您的反馈", Toast.LENGTH_SHORT).show()
                finish()
            } else {
                ToastCompat.makeText(this, "当前无网络连接", Toast.LENGTH_SHORT).show()
            }
        }
    }

}
