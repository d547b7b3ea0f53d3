package com.evvavex.wifi.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.weather.WeatherCache;
import model.WeatherResponse;
import standin.StandInServer;

/**
 * The news and weather popups and the data they show.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupJobsTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().pointApp();
        WeatherCache.cachedWeather = null;
        WeatherCache.lastFetchTime = 0L;
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** The popups fetch off the main thread, as the server client wants. */
    private static WeatherResponse fetchWeather() throws Exception {
        return Executors.newSingleThreadExecutor().submit(WeatherCache::fetchWeather).get(10, TimeUnit.SECONDS);
    }

    @Test
    public void weatherIsKeptForAnHour() throws Exception {
        WeatherResponse first = fetchWeather();
        assertNotNull(first);
        assertNotNull(server.api.weatherRequests.poll(1, TimeUnit.SECONDS));

        // Within the hour the kept weather is served without asking the server.
        WeatherCache.lastFetchTime = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(59);
        assertSame(first, fetchWeather());
        assertNull(server.api.weatherRequests.poll(200, TimeUnit.MILLISECONDS));

        // After it, the weather is asked again.
        WeatherCache.lastFetchTime = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(61);
        WeatherResponse second = fetchWeather();
        assertNotNull(server.api.weatherRequests.poll(1, TimeUnit.SECONDS));
        assertEquals(first.current.code, second.current.code);
    }
}
