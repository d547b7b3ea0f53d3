package app.main.core.ui.listener

import android.app.Activity
import android.view.View
import com.quavomex.server.ctshelper.weiget.PerCommonTitleBar

/**
 * The title bar's back button: its onBackCallBack when one is set, else the activity's back.
 */
class BackClickListener(private val titleBar: PerCommonTitleBar) : View.OnClickListener {
    override fun onClick(v: View) {
        val callback = titleBar.onBackCallBack
        if (callback != null) {
            callback()
        } else {
            (titleBar.context as? Activity)?.onBackPressed()
        }
    }
}
