/*
 * Inflates a data-bound weather badge into this frame and starts one background WeatherCache fetch
 * when constructed. The result is applied on the main thread, filling the temperature text, the
 * WeatherIconMapper icon and a background picked by numeric weather code. setContentViewVisible
 * can be called at any time to show or collapse the inner content.
 */
package com.evvavex.wifi.dialog.weather

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.evvavex.wifi.dialog.databinding.ViewFloatingWeatherPackUpLayoutBinding
import app.weather.WeatherCache
import app.weather.WeatherIconMapper
import com.evvavex.wifi.dialog.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FloatingWeatherPackUpView : FrameLayout {
    private val binding: ViewFloatingWeatherPackUpLayoutBinding
    /**
     * Starts as "00", which parses to 0 (sun), and is replaced only when a result with current
     * data gets applied.
     */
    private var weatherCode: String = "00"
    private val weatherJob: Job

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_floating_weather_pack_up_layout,
            this,
            true
        )

        weatherJob = GlobalScope.launch {
            val weatherData = WeatherCache.fetchWeather()
            Log.d("WeatherPackUpView", "loadWeatherData() called ${weatherData}")
            // The fetch runs off the main thread, and the view writes below must run on Main,
            // hence this switch.
            withContext(Dispatchers.Main) {
                // If the view isn't VISIBLE at this moment, or the result or its current part is
                // null, the data is dropped and the layout keeps its defaults.
                if (this@FloatingWeatherPackUpView.visibility == View.VISIBLE) {
                    weatherData?.current?.let { current ->
                        binding.temperatureText.text =
                            "${current.temperature.toInt()}\u00b0"
                        weatherCode = current.code
                        binding.weatherIcon.setImageResource(
                            WeatherIconMapper.iconForCode(weatherCode)
                        )

                        // Background image chosen by the numeric weather code
                        binding.packUpBg.setImageResource(
                            if (TextUtils.isEmpty(weatherCode)) {
                                // An empty code falls back to the sun image without parsing.
                                R.drawable.ic_pack_up_sun
                            } else {
                                // Parses the code and maps groups to backgrounds, so "13" gives 13
                                // and the snow image, while any unlisted number also gets sun.
                                when (weatherCode.toInt()) {
                                    0 -> R.drawable.ic_pack_up_sun
                                    1, 2 -> R.drawable.ic_pack_up_cloudy
                                    3, 7, 8, 9, 10, 11, 12, 19, 21, 22, 23, 24, 25 -> R.drawable.ic_pack_up_rain
                                    4, 5 -> R.drawable.ic_pack_up_lighting
                                    6, 13, 14, 15, 16, 17, 26, 27, 28 -> R.drawable.ic_pack_up_snow
                                    18, 32, 34, 35, 49, 53, 54, 55, 56, 57, 58 -> R.drawable.ic_pack_up_smog
                                    20, 29, 30, 31 -> R.drawable.ic_pack_up_sandstorm
                                    33 -> R.drawable.ic_pack_up_storm
                                    301 -> R.drawable.ic_pack_up_rain
                                    302 -> R.drawable.ic_pack_up_snow
                                    else -> R.drawable.ic_pack_up_sun
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Only toggles the inner content layout, where GONE also frees its space; the view's own
     * visibility, checked when weather arrives, is unchanged.
     */
    fun setContentViewVisible(visible: Boolean) {
        if (visible) binding.packUpContentLayout.visibility = View.VISIBLE
        else binding.packUpContentLayout.visibility = View.GONE
    }
}
