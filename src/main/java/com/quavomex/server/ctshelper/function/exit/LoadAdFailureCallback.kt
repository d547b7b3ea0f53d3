/*
 * When loading an ad fails, logs it and calls ExitViewModel.scheduleExit with 0L and 1.
 */
package com.quavomex.server.ctshelper.function.exit

import app.exit.ExitViewModel

import timber.log.Timber

class LoadAdFailureCallback(private val exitViewModel: ExitViewModel) : () -> Unit {
    override fun invoke() {
        Timber.d("GoodBye ad loadFailure")
        ExitViewModel.scheduleExit(exitViewModel, 0L, 1)
    }
}
