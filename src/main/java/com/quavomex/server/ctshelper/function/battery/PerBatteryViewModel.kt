/*
 * Holds the battery optimization state. startOpt runs at most once per view model: it waits a
 * random 6000 to 7999 ms on the IO dispatcher, then posts true to finishedLiveData and
 * resultLiveData.
 */
package com.quavomex.server.ctshelper.function.battery

import androidx.lifecycle.viewModelScope
import app.events.SingleLiveEvent
import app.ui.base.BaseAdViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.random.Random

class PerBatteryViewModel : BaseAdViewModel() {
    /**
     * Guards startOpt, so repeated calls from the fragment start only one job.
     */
    private var optStarted = false

    val resultLiveData = SingleLiveEvent<Boolean>()
    val titleLiveData = SingleLiveEvent<String>()
    val progressLiveData = SingleLiveEvent<Int>()
    val statusLiveData = SingleLiveEvent<Boolean>()
    val finishedLiveData = SingleLiveEvent<Boolean>()

     fun startOpt() {
        if (optStarted) return
        optStarted = true

        viewModelScope.launch(Dispatchers.IO) {
            val result = Random.nextLong(6000, 8000)
            delay(result)
            val res = true
            // postValue is used because the coroutine runs off the main thread.
            finishedLiveData.postValue(res)
            resultLiveData.postValue(res)
        }
    }
}
