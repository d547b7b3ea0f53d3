package common.ui

import android.view.View

object ViewHelper {
    /**
     * Hides a dialog's content while its window stays up, undimmed, over the page it opens.
     */
    @JvmStatic
    fun setupRootView(rootView: View) {
        rootView.visibility = View.INVISIBLE
    }
}
