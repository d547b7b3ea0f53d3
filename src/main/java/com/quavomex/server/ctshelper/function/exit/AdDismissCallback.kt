/*
 * Recycles the dismissed ad if there is one, logs the dismissal, then sets the view model's exit
 * signal to 1.
 */
package com.quavomex.server.ctshelper.function.exit

import app.exit.ExitViewModel

import timber.log.Timber
import com.zenralix.uniads.UniAds

class AdDismissCallback(private val exitViewModel: ExitViewModel) : (UniAds?) -> Unit {
    override fun invoke(ads: UniAds?) {
        ads?.recycle()
        Timber.d("GoodBye ad dismiss")
        exitViewModel.exitSignal.value = 1
    }
}
