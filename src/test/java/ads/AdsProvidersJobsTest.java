package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.google.android.material.tabs.TabLayout;
import com.google.protobuf.nano.MessageNano;
import com.quavomex.server.ctshelper.App;
import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.function.main.PerMainActivity;
import com.quavomex.server.ctshelper.function.setting.PerSettingActivity;
import com.zenralix.policy.PolicyManager;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.UniAdsExtensions;
import com.zenralix.uniads.internal.UniAdsErrorCode;
import com.zenralix.uniads.baidu.BaiduContentViewHolder;
import com.zenralix.uniads.ks.KSContentLandingPage;

import ads.base.AdsManager;
import ads.feed.BaiduContentAds;
import ads.feed.ContentFragment;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;
import ads.proto.messages.AdsConfiguration;
import ads.proto.messages.ContentExpressParams;
import ads.proto.messages.EntryParams;
import ads.proto.messages.KSContentExpressParams;
import ads.proto.messages.MtgConfig;
import ads.proto.messages.NativeExpressParams;
import ads.proto.messages.Placement;
import ads.proto.messages.ProviderParams;
import ads.proto.messages.RewardParams;
import ads.proto.messages.SigmobProviderParams;
import app.databinding2.BaseScrollBinding;
import app.home.main.NewsTabFragment;
import lib.core.ads.proto.messages.ChannelConfig;
import lib.core.ads.proto.messages.ContentConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The Baidu, KS, Klevin, Sigmob and Mintegral providers as the manager creates them from the ads
 * configuration: each fills a placement configured for it through its SDK (the stand-ins in
 * stubs/), its ad shows, and a provider's failed load hands the page on to the next placement of
 * the waterfall.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsProvidersJobsTest {
    private final RecordedAdEvents events = new RecordedAdEvents();
    private final List<String> lifecycle = new ArrayList<>();
    private Application app;
    private AdsManager manager;
    /**
     * The activity loads are shown in, as the app's screens pass theirs; null for none.
     */
    private AppCompatActivity scope;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AdsSdk.sdkContext = null;
        AdsSdk.init(app, events);
        manager = AdsSdk.sdkContext;
    }

    @Test
    public void eachProvidersFormatsFillTheirPlacementsAndShow() {
        ProviderParams sigmob = sigmobProvider();
        ProviderParams mtg = mtgProvider();
        // Interstitials are shown over the activity that asks for them.
        scope = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        configure(new ProviderParams[] {provider(UniAds.AdsProvider.KLEVIN, "klevin_app"), sigmob, mtg,
                        provider(UniAds.AdsProvider.KS, "ks_app"), provider(UniAds.AdsProvider.BAIDU, "baidu_app")},
                page("ks_splash", UniAds.AdsType.SPLASH, placement(UniAds.AdsProvider.KS, "501", 10)),
                page("baidu_splash", UniAds.AdsType.SPLASH, placement(UniAds.AdsProvider.BAIDU, "b1", 10)),
                page("klevin_splash", UniAds.AdsType.SPLASH, placement(UniAds.AdsProvider.KLEVIN, "1001", 10)),
                page("sigmob_splash", UniAds.AdsType.SPLASH, placement(UniAds.AdsProvider.SIGMOB, "s1", 10)),
                page("mtg_express", UniAds.AdsType.NATIVE_EXPRESS, placement(UniAds.AdsProvider.MTG, "unit1", 10)),
                page("ks_fullscreen", UniAds.AdsType.FULLSCREEN_VIDEO, placement(UniAds.AdsProvider.KS, "601", 10)),
                page("ks_feed", UniAds.AdsType.NATIVE_EXPRESS, placement(UniAds.AdsProvider.KS, "602", 10)),
                page("ks_draw", UniAds.AdsType.DRAW_EXPRESS, placement(UniAds.AdsProvider.KS, "603", 10)),
                page("ks_interstitial", UniAds.AdsType.INTERSTITIAL_EXPRESS, placement(UniAds.AdsProvider.KS, "604", 10)),
                page("sigmob_interstitial", UniAds.AdsType.FULLSCREEN_VIDEO, placement(UniAds.AdsProvider.SIGMOB, "i1", 10)));

        // The draw ad is a KS content ad (KSContentAdsImpl), though KsProvider loads it.
        String[][] cases = {
                {"ks_splash", "KS"}, {"baidu_splash", "BAIDU"}, {"klevin_splash", "KLEVIN"},
                {"sigmob_splash", "SIGMOB"}, {"mtg_express", "MTG"}, {"ks_fullscreen", "KS"}, {"ks_feed", "KS"},
                {"ks_draw", "KS_CONTENT"}, {"ks_interstitial", "KS"}, {"sigmob_interstitial", "SIGMOB"}};
        for (String[] c : cases) {
            UniAds ad = load(c[0]);
            assertEquals(c[0], c[1], ad.getAdsProvider().name);
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            // A draw ad has no close mark.
            List<String> expected = c[0].equals("ks_draw") ? List.of("shown", "clicked") : List.of("shown", "clicked", "dismissed");
            assertEquals(c[0], expected, AdProvidersJobsTest.showTapAndClose(ad, host));
            assertEquals(c[0], event("event_ad_show").get("page_name"));
            host.finish();
        }
    }

    @Test
    public void failedLoadHandsThePageToTheNextPlacement() {
        ProviderParams sigmob = sigmobProvider();
        // Klevin's position id 0 is refused by its SDK; Sigmob's lower group then fills the page.
        configure(new ProviderParams[] {provider(UniAds.AdsProvider.KLEVIN, "klevin_app"), sigmob},
                page("splash", UniAds.AdsType.SPLASH,
                        placement(UniAds.AdsProvider.KLEVIN, "0", 10),
                        placement(UniAds.AdsProvider.SIGMOB, "s1", 5)));

        UniAds ad = load("splash");

        assertEquals(UniAds.AdsProvider.SIGMOB, ad.getAdsProvider());
        Map<String, Object> klevin = event("event_ad_placement_result", "0");
        assertEquals("failed", klevin.get("state").toString());
    }

    @Test
    public void ksContentPagesFillAndTheEntryOpensTheLandingPage() {
        AdParams[] placements = new AdParams[3];
        for (int type = 1; type <= 3; type++) {
            ContentExpressParams content = new ContentExpressParams();
            content.typeParams = new KSContentExpressParams();
            content.typeParams.contentType = type;
            placements[type - 1] = placement(UniAds.AdsProvider.KS_CONTENT, "4" + type, 10);
            placements[type - 1].paramsCase = 11;
            placements[type - 1].params = content;
        }
        ContentExpressParams content = (ContentExpressParams) placements[1].params;
        content.typeParams.entryParams = new EntryParams();
        content.typeParams.entryParams.placementId = 77;
        configure(new ProviderParams[] {provider(UniAds.AdsProvider.KS_CONTENT, "ks_app")},
                page("ks_feed_page", UniAds.AdsType.CONTENT_EXPRESS, placements[0]),
                page("ks_entry", UniAds.AdsType.CONTENT_EXPRESS, placements[1]),
                page("ks_content_page", UniAds.AdsType.CONTENT_EXPRESS, placements[2]));

        // The feed page and the content page show their content where the caller puts them.
        for (String name : new String[] {"ks_feed_page", "ks_content_page"}) {
            UniAds page = load(name);
            lifecycle.clear();
            page.setLifecycleListener(recorder());
            View pageView = ((ViewAds) page).getAdsView();
            show(pageView);
            assertNotNull(name, find(pageView, "Content 1"));
            assertEquals(name, List.of("shown"), lifecycle);
        }

        lifecycle.clear();
        UniAds ad = load("ks_entry");
        ad.setLifecycleListener(recorder());
        View entryView = ((ViewAds) ad).getAdsView();
        AppCompatActivity activity = show(entryView);
        find(entryView, "Content").performClick();

        assertEquals(List.of("shown", "clicked"), lifecycle);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(KSContentLandingPage.class.getName(), started.getComponent().getClassName());
        assertEquals(77L, started.getLongExtra("placement_id", 0));

        // The landing page shows the content page of that placement.
        KSContentLandingPage landing = Robolectric.buildActivity(KSContentLandingPage.class, started).setup().get();
        idle();
        assertNotNull(find(landing.findViewById(R.id.ks_container_id), "Content 1"));
    }

    @Test
    public void theSettingsPageShowsItsMintegralSlot() {
        configure(new ProviderParams[] {mtgProvider()},
                page("setting_native_express", UniAds.AdsType.NATIVE_EXPRESS, placement(UniAds.AdsProvider.MTG, "unit1", 10)));
        PolicyManager.get().getPreference("setting_native_express").edit().putBoolean("key_enable", true).commit();
        PerSettingActivity settings = Robolectric.buildActivity(PerSettingActivity.class).setup().get();
        settle();
        assertNotNull(find(((BaseScrollBinding) settings.getBinding()).adContainer, "Ad"));
    }

    @Test
    public void baiduFeedAndKsRewardVideoFillAndShow() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AdParams feed = placement(UniAds.AdsProvider.BAIDU, "baidu_feed", 10);
        feed.paramsCase = 5;
        feed.params = new NativeExpressParams();
        AdParams reward = placement(UniAds.AdsProvider.KS, "123", 10);
        RewardParams rewardParams = new RewardParams();
        rewardParams.reportRewardVerify = true;
        reward.paramsCase = 3;
        reward.params = rewardParams;
        configure(new ProviderParams[] {provider(UniAds.AdsProvider.BAIDU, "baidu_app"), provider(UniAds.AdsProvider.KS, "ks_app")},
                page("baidu_feed", UniAds.AdsType.NATIVE_EXPRESS, feed),
                page("ks_reward", UniAds.AdsType.REWARD_VIDEO, reward));

        UniAds feedAd = load("baidu_feed", null);
        assertEquals(UniAds.AdsProvider.BAIDU, feedAd.getAdsProvider());
        feedAd.setLifecycleListener(recorder());
        View feedView = ((ViewAds) feedAd).getAdsView();
        show(feedView);
        ((View) find(feedView, "Ad").getParent()).performClick();
        assertEquals(List.of("shown", "clicked"), lifecycle);

        List<Boolean> verified = new ArrayList<>();
        UniAds rewardAd = load("ks_reward", Map.of("reward_verify",
                (UniAdsExtensions.RewardVerifyListener) (ok, amount, name, code, msg) -> verified.add(ok)));
        assertEquals(UniAds.AdsProvider.KS, rewardAd.getAdsProvider());
        lifecycle.clear();
        rewardAd.setLifecycleListener(recorder());
        ((ActivityAds) rewardAd).show(host);
        idle();
        View video = TestAds.create(shadowOf(host).getNextStartedActivity()).getWindow().getDecorView();
        idle();
        findByDescription(video, "Close").performClick();
        // The video plays to its end and the reward is verified: with reportRewardVerify that
        // reaches the caller as a click.
        assertEquals(List.of(true), verified);
        assertEquals(List.of("shown", "clicked", "dismissed"), lifecycle);
        assertEquals("reward_verify", event("event_ad_interaction").get("action"));
    }

    @Test
    public void sigmobRewardVideoHoldsItsPlacementUntilClosed() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ProviderParams sigmob = sigmobProvider();
        configure(new ProviderParams[] {sigmob},
                page("sigmob_reward", UniAds.AdsType.REWARD_VIDEO, placement(UniAds.AdsProvider.SIGMOB, "r1", 10)));

        List<Boolean> verified = new ArrayList<>();
        UniAds ad = load("sigmob_reward", Map.of("reward_verify",
                (UniAdsExtensions.RewardVerifyListener) (ok, amount, name, code, msg) -> verified.add(ok)));
        assertEquals(UniAds.AdsProvider.SIGMOB, ad.getAdsProvider());
        // While its ad is unused, the placement answers no fill at once.
        assertEquals(0, loadCount("sigmob_reward"));
        assertEquals(UniAdsErrorCode.NOFILL.value, event("event_ad_placement_result", "r1").get("error_code"));

        ad.setLifecycleListener(recorder());
        ((ActivityAds) ad).show(host);
        idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((View) find(dialog, "Ad").getParent()).performClick();
        findByDescription(dialog, "Close").performClick();
        assertEquals(List.of(true), verified);
        assertEquals(List.of("shown", "clicked", "dismissed"), lifecycle);
        // Closed, it frees the placement.
        assertEquals(1, loadCount("sigmob_reward"));
    }

    @Test
    public void baiduContentFeedBadgesPagingAndImpressions() {
        // The framework's clock (DateUtils.isToday) reads the wall time the feed writes.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        configure(new ProviderParams[] {provider(UniAds.AdsProvider.BAIDU, "baidu_app")},
                baiduContentPage("news", channel(1, "Hot", false), channel(2, "Tech", true)));

        BaiduContentAds ad = (BaiduContentAds) load("news");
        ad.setLifecycleListener(recorder());
        show(ad.getAdsView());
        settle();
        BaiduContentViewHolder holder = ad.viewHolder;
        TabLayout tabs = holder.channelHeader.channelList;
        // A badged channel not opened today shows its badge; an unbadged one never does.
        assertNull(tabs.getTabAt(0).getBadge());
        assertTrue(tabs.getTabAt(1).getBadge().isVisible());

        // The first page loads when the channel shows; its visible rows are impressions.
        BaiduContentViewHolder.ChannelAdapter hot = holder.adapters.get(0);
        assertEquals(List.of("Channel 1 · 1", "Channel 1 · 2", "Channel 1 · 3"), titles(hot));
        assertEquals(List.of(1, 1, 1), impressions(hot));
        assertEquals("shown", lifecycle.get(0));

        // Loading more appends the next page; refreshing starts again from page 1.
        hot.refresher.autoLoadMore();
        settle();
        assertEquals(6, hot.items.size());
        assertEquals("Channel 1 · 6", titles(hot).get(5));
        hot.refresher.autoRefresh();
        settle();
        assertEquals(List.of("Channel 1 · 1", "Channel 1 · 2", "Channel 1 · 3"), titles(hot));

        // With the screen off, rows bound are no impressions; they count once it is on again.
        Display display = holder.display;
        shadowOf(display).setState(Display.STATE_OFF);
        holder.onDisplayChanged(Display.DEFAULT_DISPLAY);
        hot.refresher.autoRefresh();
        settle();
        assertEquals(List.of(0, 0, 0), impressions(hot));
        shadowOf(display).setState(Display.STATE_ON);
        holder.onDisplayChanged(Display.DEFAULT_DISPLAY);
        settle();
        assertEquals(List.of(1, 1, 1), impressions(hot));

        // Opening the badged channel clears its badge for the rest of the day, also in a new feed.
        // (The channel shown first counts as opened.)
        tabs.getTabAt(1).select();
        assertNull(tabs.getTabAt(1).getBadge());
        BaiduContentAds again = (BaiduContentAds) load("news");
        assertNull(again.viewHolder.channelHeader.channelList.getTabAt(1).getBadge());
        // A visit on an earlier day shows the badge again.
        holder.prefs.edit().putLong("cpu1:2", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L).commit();
        BaiduContentAds nextDay = (BaiduContentAds) load("news");
        assertTrue(nextDay.viewHolder.channelHeader.channelList.getTabAt(1).getBadge().isVisible());
    }

    @Test
    public void theNewsTabShowsTheContentFeedOfItsPage() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        configure(new ProviderParams[] {provider(UniAds.AdsProvider.BAIDU, "baidu_app")},
                baiduContentPage("tabs_news_content", channel(1, "Hot", false), channel(2, "Tech", true)));
        // The app shows the tab out of review mode with the page's policy switch on.
        App.isVerified = false;
        try {
            PolicyManager.get().getPreference("tabs_news_content").edit().putBoolean("key_enable", true).apply();
            app.getSharedPreferences("fre_splash", Context.MODE_PRIVATE).edit().putBoolean("has_open_app", true).commit();
            PerMainActivity main = Robolectric.buildActivity(PerMainActivity.class).setup().get();
            main.getBinding().bottomNav.setSelectedItemId(R.id.nav_news);
            settle();
            NewsTabFragment tab = (NewsTabFragment) main.getSupportFragmentManager().findFragmentByTag("f1");
            Fragment feed = main.getSupportFragmentManager().findFragmentById(tab.adLoader.containerRef.get().getId());
            assertTrue(String.valueOf(feed), feed instanceof ContentFragment);
            assertTrue(feed.getView().isShown());
            assertNotNull(find(feed.getView(), "Channel 1 · 1"));
            // A badged channel not opened today shows its badge.
            TabLayout tabs = feed.getView().findViewById(R.id.baidu_content_express_headers);
            assertTrue(tabs.getTabAt(1).getBadge().isVisible());
        } finally {
            App.isVerified = true;
        }
    }

    // ---- helpers ----

    /**
     * A page of Baidu's content feed (placement cpu1) that reports loaded at once, 3 items a page.
     */
    private static AdsConfig2 baiduContentPage(String name, ChannelConfig... channelConfigs) {
        ContentConfig channels = new ContentConfig();
        channels.pageSize = 3;
        channels.channels = channelConfigs;
        ContentExpressParams content = new ContentExpressParams();
        content.autoLoad = true;
        content.channelConfig = channels;
        AdParams cpu = placement(UniAds.AdsProvider.BAIDU, "cpu1", 10);
        cpu.paramsCase = 11;
        cpu.params = content;
        return page(name, UniAds.AdsType.CONTENT_EXPRESS, cpu);
    }

    private static ChannelConfig channel(int id, String name, boolean badge) {
        ChannelConfig channel = new ChannelConfig();
        channel.channelId = id;
        channel.name = name;
        channel.badge = badge;
        return channel;
    }

    private static List<String> titles(BaiduContentViewHolder.ChannelAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (IBasicCPUData item : adapter.items) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    private static List<Integer> impressions(BaiduContentViewHolder.ChannelAdapter adapter) {
        List<Integer> counts = new ArrayList<>();
        for (IBasicCPUData item : adapter.items) {
            counts.add(((NativeCPUManager.Item) item).impressions);
        }
        return counts;
    }

    private UniAds load(String pageName) {
        return load(pageName, null);
    }

    private int loadCount(String pageName) {
        return loadHandles(pageName, null).size();
    }

    private UniAds load(String pageName, Map<String, Object> options) {
        List<AdsHandle<UniAds>> loaded = loadHandles(pageName, options);
        assertEquals(pageName + " " + events.names, 1, loaded.size());
        return loaded.get(0).get();
    }

    private List<AdsHandle<UniAds>> loadHandles(String pageName, Map<String, Object> options) {
        AdsController<UniAds> loader = manager.createLoader(pageName);
        assertNotNull(pageName, loader);
        if (options != null) {
            options.forEach(loader::setOption);
        }
        List<AdsHandle<UniAds>> loaded = new ArrayList<>();
        if (scope != null) {
            loader.show(scope);
        }
        loader.setSize(-1, -1);
        loader.setCallback(new AdsLoadCallback<UniAds>() {
            @Override
            public void onLoaded(AdsHandle<UniAds> handle) {
                loaded.add(handle);
            }

            @Override
            public void release() {
            }
        });
        loader.load();
        idle();
        return loaded;
    }

    private AdsLifecycleListener recorder() {
        return RecordedAdEvents.recorder(lifecycle);
    }

    private static AppCompatActivity show(View view) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        idle();
        return activity;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findByDescription(View view, String description) {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertTrue(description, !found.isEmpty());
        return found.get(0);
    }

    private Map<String, Object> event(String name) {
        return event(name, null);
    }

    private Map<String, Object> event(String name, String placement) {
        return events.last(name, placement == null ? null : "placement", placement);
    }

    /**
     * Runs the main looper 2 s on: the refresher's delayed starts and animations end.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void configure(ProviderParams[] providers, AdsConfig2... pages) {
        AdsConfiguration configuration = new AdsConfiguration();
        configuration.pages = pages;
        configuration.providers = providers;
        manager.onPolicyUpdate(MessageNano.toByteArray(configuration));
        TestAds.startPlaceholder();
        idle();
    }

    private static ProviderParams provider(UniAds.AdsProvider provider, String appId) {
        ProviderParams params = new ProviderParams();
        params.provider = provider.value;
        params.appId = appId;
        return params;
    }

    private static ProviderParams mtgProvider() {
        ProviderParams mtg = provider(UniAds.AdsProvider.MTG, "");
        MtgConfig mtgConfig = new MtgConfig();
        mtgConfig.appId = "mtg_app";
        mtg.paramsCase = 12;
        mtg.params = mtgConfig;
        mtg.appKey = "mtg_key";
        return mtg;
    }

    private static ProviderParams sigmobProvider() {
        ProviderParams sigmob = provider(UniAds.AdsProvider.SIGMOB, "sigmob_app");
        SigmobProviderParams sigmobParams = new SigmobProviderParams();
        sigmobParams.appKey = "sigmob_key";
        sigmob.paramsCase = 10;
        sigmob.params = sigmobParams;
        return sigmob;
    }

    private static AdsConfig2 page(String name, UniAds.AdsType type, AdParams... placements) {
        AdsConfig2 page = new AdsConfig2();
        page.name = name;
        page.adsType = type.value;
        page.adParams = placements;
        return page;
    }

    private static AdParams placement(UniAds.AdsProvider provider, String id, int priority) {
        AdParams params = new AdParams();
        params.placement = new Placement();
        params.placement.provider = provider.value;
        params.placement.placementId = id;
        params.placement.priority = priority;
        params.placement.ecpm = 10;
        params.placement.weight = 100;
        return params;
    }
}
