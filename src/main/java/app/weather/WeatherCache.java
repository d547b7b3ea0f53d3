/*
 * Keeps the last weather response and its fetch time in static fields shared by all callers.
 * fetchWeather serves the stored value for up to an hour, then sends a new WeatherRequest through
 * ProtoHttpClient.sendProto using the Application held by AppContextHolder.
 */
package app.weather;

import android.app.Application;

import com.evvavex.wifi.dialog.AppContextHolder;
import app.config.ProtoHttpClient;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

import model.WeatherRequest;
import model.WeatherResponse;

public final class WeatherCache {
    /** The weather server, when set; otherwise the URL fetchWeather names. */
    public static final String WEATHER_URL_PROPERTY = "weather.url";
    /**
     * One hour, which is 3,600,000 ms.
     */
    public static final long cacheTtlMillis = TimeUnit.HOURS.toMillis(1);
    public static WeatherResponse cachedWeather;
    public static long lastFetchTime;

    // Returns the cached weather while it is at most an hour old, otherwise requests it again.
    public static final WeatherResponse fetchWeather() {
        // The absolute difference means a clock moved back by less than an hour still counts as
        // fresh.
        if (cachedWeather != null && Math.abs(System.currentTimeMillis() - lastFetchTime) <= cacheTtlMillis) {
            return cachedWeather;
        }
        Application application = AppContextHolder.mApplication;
        if (application == null) {
            // With no Application set this throws before any request is sent.
            Intrinsics.throwUninitializedPropertyAccessException("mApplication");
            throw null;
        }
        WeatherRequest request = new WeatherRequest();
        try {
            // Any failure keeps the previous response, which may be null.
            cachedWeather = ProtoHttpClient.sendProto(application, System.getProperty(WEATHER_URL_PROPERTY, "https://weather-api.example/weather/get_weather"), request, WeatherResponse.class).payload;
        } catch (Exception ignored) {
        }
        // The time is set even after a failure, so an older non-null response keeps being served
        // for another hour; a null one makes the next call try again.
        lastFetchTime = System.currentTimeMillis();
        return cachedWeather;
    }
}
