/*
 * Shows a floating weather card: the constructor inflates the layout through data binding, then
 * launches a background coroutine that fetches weather from WeatherCache and switches to the main
 * thread to fill the location, temperature, description, icon, background and up to three
 * suggestions. The launched job is kept in a field. onFinishInflate sets the app mark's visibility
 * from a policy preference and fills the default subtitle and indicator icon. Because the
 * constructor assigns mBinding before onFinishInflate runs, the binding is ready there. Attaching
 * to a window logs a show event.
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
import events.EventTracker
import com.evvavex.wifi.dialog.AppContextHolder
import com.evvavex.wifi.dialog.R
import app.weather.WeatherCache
import app.weather.WeatherIconMapper
import com.evvavex.wifi.dialog.databinding.ViewFloatingWeatherExpansionLayoutBinding
import common.ui.show
import com.zenralix.policy.PolicyManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FloatingWeatherExpansionView : FrameLayout {

    lateinit var mBinding: ViewFloatingWeatherExpansionLayoutBinding
    /**
     * Starts as "00" and is replaced by the fetched current code, which drives both the icon and
     * the background choice.
     */
    private var mWeatherCode = "00"
    /**
     * Holds the weather coroutine launched in the constructor.
     */
    private var mWeatherJob: Job? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_floating_weather_expansion_layout,
            this,
            true
        )

        mWeatherJob = GlobalScope.launch {
            var weather = WeatherCache.fetchWeather()
            Log.d(
                "FloatingWeatherView", "loadWeatherData() called " + weather
            )
            withContext(Dispatchers.Main) {
                // If the view is not visible when the result arrives, no field is updated and the
                // layout keeps its inflated values.
                if (visibility != View.VISIBLE) {
                    return@withContext
                }

                if (weather != null) {
                    val location = weather.location
                    val current = weather.current
                    val air = weather.air
                    val suggestions = weather.suggestions
                    if (location != null) {
                        mBinding.tvLocation.text = location.name
                    }
                    if (current != null) {
                        mWeatherCode = current.code
                        // The temperature is converted with toInt and followed by a degree sign.
                        mBinding.tvTemperature.text = "${current.temperature.toInt()}\u00b0"
                        mBinding.tvWeatherDesc.text = current.description + "   " + air.level
                        val icon = WeatherIconMapper.iconForCode(mWeatherCode)
                        mBinding.ivWeatherIcon.setImageResource(icon)
                        val bgId: Int
                        // An empty code falls back to the sun background; a non-empty code must be
                        // numeric for toInt below.
                        bgId = if (TextUtils.isEmpty(mWeatherCode)) {
                            R.drawable.bg_weather_sun
                        } else {
                            // Example: "04" parses to 4 and picks the lightning background, the
                            // default "00" parses to 0 and picks sun, and an unlisted code such as
                            // 40 falls to the else branch and also picks sun.
                            when (mWeatherCode.toInt()) {
                                0 -> R.drawable.bg_weather_sun
                                1, 2 -> R.drawable.bg_weather_cloudy
                                3, 7, 8, 9, 10, 11, 12, 19, 21, 22, 23, 24, 25 -> R.drawable.bg_weather_rain
                                4, 5 -> R.drawable.bg_weather_lighting
                                6, 13, 14, 15, 16, 17, 26, 27, 28 -> R.drawable.bg_weather_snow
                                20, 29, 30, 31 -> R.drawable.bg_weather_sandstorm
                                18, 32, 34, 35 -> R.drawable.bg_weather_smog
                                33 -> R.drawable.bg_weather_storm
                                in 53..58 -> R.drawable.bg_weather_smog
                                49 -> R.drawable.bg_weather_smog
                                302 -> R.drawable.bg_weather_snow
                                301 -> R.drawable.bg_weather_rain
                                else -> R.drawable.bg_weather_sun
                            }
                        }
                        mBinding.ivWeatherBg.setImageResource(bgId)
                    }
                    if (suggestions != null) {
                        // Only indexes 0 to 2 are written, so extra suggestions are ignored and,
                        // with fewer than three, the remaining views keep their earlier text.
                        for ((i, suggestion) in suggestions.withIndex()) {
                            val sb = suggestion.title + "\n" + suggestion.detail
                            when (i) {
                                0 -> mBinding.tvSuggestion1.text = sb
                                1 -> mBinding.tvSuggestion2.text = sb
                                2 -> mBinding.tvSuggestion3.text = sb
                                else -> {}
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Logs the show event each time the view is attached.
        EventTracker.logEvent("event_function_popup_show", "type", "weather")
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The flag defaults to false, and then the mark is made INVISIBLE, so it still takes up
        // its space in the layout.
        if(PolicyManager.get().getPreference("page_default").getBoolean("non_lockscreen_logo_show", false)){
            mBinding.tvAppMark.show()
        } else {
            mBinding.tvAppMark.visibility = INVISIBLE
        }
        mBinding.filpperDefaultSubTitle.setText(AppContextHolder.defaultText)
        mBinding.todayIndicator.setImageResource(AppContextHolder.defaultIcon)
    }
}
