package com.quavomex.server.ctshelper.function.exit

import com.kwai.video.hodor.util.Timber

/**
 * Unlike AdFailureCallback, this calls scheduleExit instead of setting exitSignal directly.
 */
class LoadAdFailureCallback(private val exitViewModel: ExitViewModel) : () -> Unit {
    override fun invoke() {
        Timber.d("GoodBye ad loadFailure")
        exitViewModel.scheduleExit()
    }
}
