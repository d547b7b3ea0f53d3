/*
 * Function object that shows whatever view it receives, usable with forEach.
 */
package com.quavomex.server.ctshelper.function.velocity

import android.view.View
import common.ui.show

object ShowServerViewsBlock : (View) -> Unit {
    override fun invoke(view: View) {
        view.show()
    }
}
