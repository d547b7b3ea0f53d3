package com.quavomex.server.ctshelper.function.hardwareac

import app.pelvatia.HardwareAccViewModel
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit
import kotlin.random.Random

suspend fun HardwareAccViewModel.loadElapsedTime() {
    // waits between 8 and 10 seconds (inclusive) before publishing the time
    val delayMillis = TimeUnit.SECONDS.toMillis((8L..10L).random(Random.Default))
    delay(delayMillis)
    elapsedTime.postValue(System.currentTimeMillis())
}
