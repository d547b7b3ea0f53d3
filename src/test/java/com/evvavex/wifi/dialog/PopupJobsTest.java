package com.evvavex.wifi.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evvavex.wifi.dialog.news.NewsPopup;
import com.evvavex.wifi.dialog.weather.WeatherPopup;
import com.zenralix.policy.PolicyManager;
import com.zenralix.uniads.UniAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import ads.AdsSdk;
import app.popup.HybridPopupFactory;
import app.weather.WeatherCache;
import model.NewsListRequest;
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

    @Test
    public void popupKindsAlternateByThePolicyMask() throws Exception {
        HybridPopupFactory factory = AdsSdk.sdkContext.hybridPopupFactory;
        assertNull(factory.createHybridPopup(UniAds.AdsType.REWARD_VIDEO, UniAds.AdsProvider.GDT, "g4"));

        // The policy allows both kinds: weather first, its data preloaded.
        PolicyManager.get().getPreference("page_default").edit().putInt("key_hybrid_popup_mask", 3).commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WeatherPopup.class, factory.createHybridPopup(UniAds.AdsType.REWARD_VIDEO, UniAds.AdsProvider.GDT, "g4"));
        assertNotNull(server.api.weatherRequests.poll(10, TimeUnit.SECONDS));

        // A preload within 3 s changes nothing; after them the news comes, its first page preloaded.
        factory.preloadHybridPopup();
        assertEquals(WeatherPopup.class, factory.createHybridPopup(UniAds.AdsType.REWARD_VIDEO, UniAds.AdsProvider.GDT, "g4"));
        Thread.sleep(3_100);
        factory.preloadHybridPopup();
        assertEquals(NewsPopup.class, factory.createHybridPopup(UniAds.AdsType.REWARD_VIDEO, UniAds.AdsProvider.GDT, "g4"));
        NewsListRequest request = server.api.newsRequests.poll(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals(1, request.page);
        assertEquals(10, request.pageSize);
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
