package com.evvavex.wifi.dialog.weather

import app.weather.WeatherCache
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object WeatherApiHelper {
    /**
     * Triggers a weather fetch in the background so later reads can use the cache.
     */
    fun preloadWeatherData() {
        // The result is discarded; only whatever fetchWeather stores is kept.
        GlobalScope.launch {
            WeatherCache.fetchWeather()
        }
    }
}
