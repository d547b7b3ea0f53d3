/*
 * Function object that hides whatever view it receives, usable with forEach.
 */
package com.quavomex.server.ctshelper.function.velocity

import android.view.View
import common.ui.hide

object HideServerViewsBlock : (View) -> Unit {
    override fun invoke(view: View) {
        view.hide()
    }
}
