/*
 * On ad failure, sets the exit signal to 1 without touching the ad passed in.
 */
package com.quavomex.server.ctshelper.function.exit

import app.exit.ExitViewModel

import com.zenralix.uniads.UniAds

class AdFailureCallback(private val exitViewModel: ExitViewModel) : (UniAds?) -> Unit {
    override fun invoke(ads: UniAds?) {
        exitViewModel.exitSignal.value = 1
    }
}
