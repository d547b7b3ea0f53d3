package com.evvavex.wifi.dialog;

import static com.quavomex.server.ctshelper.cleanlib.TestMediaStoreKt.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvavex.wifi.dialog.news.FloatingNewsCollapseView;
import com.evvavex.wifi.dialog.news.FloatingNewsExpansionView;
import com.evvavex.wifi.dialog.news.NewsDataApiManager;
import com.evvavex.wifi.dialog.news.NewsPopup;
import com.evvavex.wifi.dialog.news.marqueeview.MarqueeView;
import com.evvavex.wifi.dialog.weather.WeatherPopup;
import com.qq.e.ads.RewardVideoActivity;
import com.quavomex.server.ctshelper.function.exit.PerAppExitActivity;
import com.quavomex.server.ctshelper.function.outside.NewsWebActivity;
import com.zenralix.policy.PolicyManager;
import com.zenralix.uniads.UniAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import ads.AdsSdk;
import ads.TestAds;
import app.popup.HybridPopup;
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
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().pointApp();
        app = RuntimeEnvironment.getApplication();
        NewsDataApiManager.INSTANCE.getNewsCache().clear();
        WeatherCache.cachedWeather = null;
        WeatherCache.lastFetchTime = 0L;
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void newsPopupShowsHeadlinesAndListAndOpensAnItem() throws Exception {
        HybridPopup popup = popupOfMask(2);
        assertTrue(popup instanceof NewsPopup);
        // The provider preloaded the first page of ten.
        NewsListRequest request = server.api.newsRequests.poll(10, TimeUnit.SECONDS);
        assertNotNull(request);
        runUntil(10_000L, 20L, () -> NewsDataApiManager.INSTANCE.getNewsCache().size() >= 10);

        HybridPopup.PopupViews views = popup.onCreateView(new FrameLayout(app));
        FloatingNewsCollapseView ticker = (FloatingNewsCollapseView) views.overlayView;
        FloatingNewsExpansionView list = (FloatingNewsExpansionView) views.contentView;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout both = new LinearLayout(host);
        both.setOrientation(LinearLayout.VERTICAL);
        both.addView(ticker, new LinearLayout.LayoutParams(600, 80));
        both.addView(list, new LinearLayout.LayoutParams(600, 1600));
        host.setContentView(both);
        idleFor(500);

        MarqueeView<?> marquee = (MarqueeView<?>) ticker.findViewById(R.id.view);
        assertEquals("资讯 1", marquee.getMessages().get(0).toString());
        RecyclerView recycler = list.binding.recyclerView;
        assertEquals(10, recycler.getAdapter().getItemCount());
        View first = recycler.getChildAt(0);
        assertEquals("资讯 1", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());

        first.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsWebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(server.url("/news/article?id=1"), opened.getStringExtra("url"));
    }

    @Test
    public void unreachableNewsShowsTheEmptyStateAndATapAsksAgain() throws Exception {
        System.setProperty(NewsDataApiManager.NEWS_URL_PROPERTY, "http://127.0.0.1:1/news/list");
        HybridPopup popup = popupOfMask(2);
        FloatingNewsExpansionView list = (FloatingNewsExpansionView) popup.onCreateView(new FrameLayout(app)).contentView;
        runUntil(10_000L, 20L, () -> list.binding.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.binding.smartRefresh.getVisibility());
        assertEquals(View.GONE, list.binding.loadingLayout.getVisibility());

        server.pointApp();
        list.binding.emptyLayout.performClick();
        runUntil(10_000L, 20L, () -> list.getAdapter().getItemCount() == 10);
        assertEquals(View.VISIBLE, list.binding.smartRefresh.getVisibility());
    }

    @Test
    public void weatherPopupShowsTheWeatherOfThePlace() throws Exception {
        HybridPopup popup = popupOfMask(1);
        assertTrue(popup instanceof WeatherPopup);
        HybridPopup.PopupViews views = popup.onCreateView(new FrameLayout(app));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout both = new LinearLayout(host);
        both.setOrientation(LinearLayout.VERTICAL);
        both.addView(views.contentView);
        both.addView(views.overlayView);
        host.setContentView(both);
        TextView temperature = views.contentView.findViewById(R.id.tv_temperature);
        runUntil(10_000L, 20L, () -> temperature.getText().length() > 0);

        WeatherResponse weather = WeatherCache.cachedWeather;
        int degrees = (int) weather.current.temperature;
        assertEquals(degrees + "\u00b0", temperature.getText().toString());
        assertEquals(weather.location.getName(), ((TextView) views.contentView.findViewById(R.id.tv_location)).getText().toString());
        assertEquals(weather.suggestions[0].getTitle() + "\n" + weather.suggestions[0].getDetail(),
                ((TextView) views.contentView.findViewById(R.id.tv_suggestion1)).getText().toString());
        TextView packedUp = views.overlayView.findViewById(R.id.temperature_text);
        runUntil(10_000L, 20L, () -> packedUp.getText().length() > 0);
        assertEquals(degrees + "\u00b0", packedUp.getText().toString());
    }

    /** The popup the ad SDK would create with the policy's mask. */
    private HybridPopup popupOfMask(int mask) throws Exception {
        PolicyManager.get().getPreference("page_default").edit().putInt("key_hybrid_popup_mask", mask).commit();
        shadowOf(Looper.getMainLooper()).idle();
        Class<? extends HybridPopup> kind = AdsSdk.sdkContext.hybridPopupFactory
                .createHybridPopup(UniAds.AdsType.REWARD_VIDEO, UniAds.AdsProvider.GDT, "g4");
        return kind.getConstructor(Context.class).newInstance(app);
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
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

    @Test
    public void theExitPagesRewardVideoShowsThePopupOverItsActivityUntilItCloses() throws Exception {
        PolicyManager.get().getPreference("page_default").edit().putInt("key_hybrid_popup_mask", 1).commit();
        TestAds.fill(UniAds.AdsProvider.GDT, UniAds.AdsType.REWARD_VIDEO, null, "app_exit_standalone");
        PerAppExitActivity exit = Robolectric.buildActivity(PerAppExitActivity.class).setup().get();
        runUntil(10_000L, 20L, () -> shadowOf(exit).peekNextStartedActivity() != null);
        Activity video = TestAds.create(shadowOf(exit).getNextStartedActivity());
        assertEquals(RewardVideoActivity.class, video.getClass());
        HybridPopup popup = AdsSdk.sdkContext.hybridPopups.values().iterator().next();
        assertTrue(popup instanceof WeatherPopup);

        // Over the video it opens, then folds away on its own.
        idleFor(1000);
        assertTrue(popup.isExpanded());
        idleFor(3000);
        assertTrue(popup.isCollapsed());

        // Closing the video takes the popup with it.
        ArrayList<View> found = new ArrayList<>();
        video.getWindow().getDecorView().findViewsWithText(found, "Close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        idleFor(500);
        assertTrue(video.isFinishing());
        assertTrue(AdsSdk.sdkContext.hybridPopups.isEmpty());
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
