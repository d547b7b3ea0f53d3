package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.protobuf.nano.MessageNano;
import com.zenralix.uniads.R;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.UniAdsExtensions;
import com.zenralix.uniads.internal.UniAdsErrorCode;

import adapter.gdt.DownloadConfirmHandler;
import ads.base.AdsManager;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;
import ads.proto.messages.AdsConfiguration;
import ads.proto.messages.BannerParams;
import ads.proto.messages.ExtInterstitialExpressParams;
import ads.proto.messages.InterstitialExpressParams;
import ads.proto.messages.NativeExpressParams;
import ads.proto.messages.Placement;
import ads.proto.messages.ProviderParams;
import ads.proto.messages.RewardParams;
import ads.proto.messages.SplashParams;
import ads.proto.messages.TtProviderParams;

import org.junit.After;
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
import java.util.function.BooleanSupplier;

/**
 * GDT (adapter.gdt.GdtProvider) and TT (ads.pangle.TtAdsProvider) fill the configured placements
 * of each format through the stand-ins of their SDKs, and the callers' callbacks and the event
 * listener hear the ads load, show, get clicked and close.
 */
@RunWith(RobolectricTestRunner.class)
public class AdProvidersJobsTest {
    private static final int GDT = UniAds.AdsProvider.GDT.value;
    private static final int TT = UniAds.AdsProvider.TT.value;
    private static final List<String> SHOWN_CLICKED_DISMISSED = List.of("shown", "clicked", "dismissed");

    private final RecordedAdEvents events = new RecordedAdEvents();
    private final List<AdsConfig2> pages = new ArrayList<>();
    private AdsManager manager;
    private Activity activity;

    @Before
    public void setUp() {
        // Shown ads queue reports: they go to this machine, where nothing listens.
        System.setProperty(AdsSdk.REPORT_URL_PROPERTY, "http://127.0.0.1:9/cm/ad-report");
        AdsSdk.sdkContext = null;
        AdsSdk.init(RuntimeEnvironment.getApplication(), events);
        manager = AdsSdk.sdkContext;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
    }

    @After
    public void tearDown() {
        System.clearProperty(AdsSdk.REPORT_URL_PROPERTY);
    }

    @Test
    public void gdtPlacementsLoadAndShowThroughGdt() {
        NativeExpressParams v2 = new NativeExpressParams();
        v2.useV2 = true;
        RewardParams reward = new RewardParams();
        reward.reportVideoBarClick = true;
        RewardParams expressReward = new RewardParams();
        expressReward.reportVideoBarClick = true;
        expressReward.options.useAdapter = true;
        page("gdt_native", UniAds.AdsType.NATIVE_EXPRESS, GDT, "g1", null);
        page("gdt_native_v2", UniAds.AdsType.NATIVE_EXPRESS, GDT, "g2", v2);
        page("gdt_splash", UniAds.AdsType.SPLASH, GDT, "g3", null);
        page("gdt_reward", UniAds.AdsType.REWARD_VIDEO, GDT, "g4", reward);
        page("gdt_reward_express", UniAds.AdsType.REWARD_VIDEO, GDT, "g5", expressReward);
        page("gdt_fullscreen", UniAds.AdsType.FULLSCREEN_VIDEO, GDT, "g6", null);
        page("gdt_interstitial", UniAds.AdsType.INTERSTITIAL_EXPRESS, GDT, "g7", null);
        page("gdt_ext_interstitial", UniAds.AdsType.EXT_INTERSTITIAL_EXPRESS, GDT, "g8", null);
        page("gdt_banner", UniAds.AdsType.BANNER_EXPRESS, GDT, "g9", null);
        page("gdt_draw", UniAds.AdsType.DRAW_EXPRESS, GDT, "g10", null);
        configure();

        for (AdsConfig2 page : pages) {
            List<Object> rewards = new ArrayList<>();
            UniAds ad = load(page.name, (UniAdsExtensions.RewardVerifyListener) (verified, amount, name, code, msg) -> rewards.add(verified));
            assertEquals(page.name, UniAds.AdsProvider.GDT, ad.getAdsProvider());
            // The draw ad has no close button.
            List<String> expected = page.name.equals("gdt_draw") ? List.of("shown", "clicked") : SHOWN_CLICKED_DISMISSED;
            assertEquals(page.name, expected, showTapAndClose(ad, activity, R.id.gdt_ext_interstitial_poster, R.id.gdt_ext_interstitial_close, R.id.gdt_draw_express_poster));
            assertEquals(page.name, page.name.startsWith("gdt_reward") ? List.of(true) : List.of(), rewards);
        }
        Map<String, Object> shown = event("event_ad_show", "gdt_native");
        assertEquals(UniAds.AdsProvider.GDT, shown.get("ad_provider"));
        assertEquals("g1", shown.get("placement"));
        assertEquals("Stand-in ad", shown.get("gdt_text"));
        assertEquals("g4", event("event_ad_raw", "gdt_reward").get("placement"));
    }

    @Test
    public void ttPlacementsLoadAndShowThroughTt() {
        InterstitialExpressParams interstitial = new InterstitialExpressParams();
        interstitial.expressSize.width = 2;
        interstitial.expressSize.height = 3;
        InterstitialExpressParams interstitialVideo = new InterstitialExpressParams();
        interstitialVideo.useFullScreenVideo = true;
        ExtInterstitialExpressParams nativeInsert = new ExtInterstitialExpressParams();
        nativeInsert.useNativeAd = true;
        BannerParams banner = new BannerParams();
        banner.expressSize.width = 6;
        banner.expressSize.height = 1;
        RewardParams reward = new RewardParams();
        reward.reportVideoBarClick = true;
        page("tt_splash", UniAds.AdsType.SPLASH, TT, "t1", null);
        page("tt_reward", UniAds.AdsType.REWARD_VIDEO, TT, "t2", reward);
        page("tt_fullscreen", UniAds.AdsType.FULLSCREEN_VIDEO, TT, "t3", null);
        page("tt_native", UniAds.AdsType.NATIVE_EXPRESS, TT, "t4", null);
        page("tt_draw", UniAds.AdsType.DRAW_EXPRESS, TT, "t5", null);
        page("tt_banner", UniAds.AdsType.BANNER_EXPRESS, TT, "t6", banner);
        page("tt_interstitial", UniAds.AdsType.INTERSTITIAL_EXPRESS, TT, "t7", interstitial);
        page("tt_interstitial_video", UniAds.AdsType.INTERSTITIAL_EXPRESS, TT, "t8", interstitialVideo);
        page("tt_native_insert", UniAds.AdsType.EXT_INTERSTITIAL_EXPRESS, TT, "t9", nativeInsert);
        configure();

        for (AdsConfig2 page : pages) {
            UniAds ad = load(page.name, null);
            assertEquals(page.name, UniAds.AdsProvider.TT, ad.getAdsProvider());
            assertEquals(page.name, SHOWN_CLICKED_DISMISSED, showTapAndClose(ad, activity, R.id.tt_bu_title, R.id.native_insert_close_icon_img));
        }
        assertEquals(UniAds.AdsProvider.TT, event("event_ad_show", "tt_native").get("ad_provider"));
        // The stand-in's ads offer an app: a tap downloads it, and the ad's download listener
        // reports it once.
        assertEquals("t4", event("download_active", "tt_native").get("placement"));
        assertEquals("t4", event("download_finished", "tt_native").get("placement"));
    }

    @Test
    public void placementThatNoProviderFillsReleasesTheCaller() {
        AdsConfig2 page = page("unfilled", UniAds.AdsType.NATIVE_EXPRESS, GDT, "", null);
        page.adParams = new AdParams[] {page.adParams[0], placement(TT, "")};
        configure();

        AdsController<UniAds> loader = manager.createLoader("unfilled");
        List<Object> calls = new ArrayList<>();
        loader.setCallback(new AdsLoadCallback<UniAds>() {
            @Override
            public void onLoaded(AdsHandle<UniAds> handle) {
                calls.add(handle);
            }

            @Override
            public void release() {
                calls.add("released");
            }
        });
        loader.load();
        idle();

        assertEquals(List.of("released"), calls);
        assertEquals(Boolean.FALSE, event("event_ad_page_result", "unfilled").get("waterfall_result"));
        // GDT's no-ad (5004) and TT's (20001) both count as no fill.
        int placementResults = 0;
        for (int i = 0; i < events.names.size(); i++) {
            if (events.names.get(i).equals("event_ad_placement_result")) {
                assertEquals(UniAdsErrorCode.NOFILL.value, events.params.get(i).get("error_code"));
                placementResults++;
            }
        }
        assertEquals(2, placementResults);
    }

    @Test
    public void loadedAdsExpireAtTheSdksTimeOrTheManagersWhicheverIsFirst() {
        page("splash", UniAds.AdsType.SPLASH, GDT, "s", null);
        page("native", UniAds.AdsType.NATIVE_EXPRESS, GDT, "n", null);
        page("ext", UniAds.AdsType.EXT_INTERSTITIAL_EXPRESS, GDT, "e", null);
        page("tt", UniAds.AdsType.NATIVE_EXPRESS, TT, "t", null);
        configure();
        long now = SystemClock.elapsedRealtime();
        UniAds splash = load("splash", null);
        UniAds nativeExpress = load("native", null);
        UniAds ext = load("ext", null);
        UniAds tt = load("tt", null);

        // The SDK's splash is valid for 30 minutes, less than the manager's hour; the native ad
        // comes without an SDK expiry; the ext interstitial sets 45 minutes itself.
        assertEquals(Duration.ofMinutes(30).toMillis(), splash.getExpireTime() - now, 1000);
        assertEquals(AdsManager.EXPIRE_MILLIS, nativeExpress.getExpireTime() - now, 1000);
        assertEquals(Duration.ofMinutes(45).toMillis(), ext.getExpireTime() - now, 1000);
        assertEquals(AdsManager.EXPIRE_MILLIS, tt.getExpireTime() - now, 1000);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertTrue(splash.isExpired());
        assertFalse(nativeExpress.isExpired());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertTrue(nativeExpress.isExpired());
        assertTrue(tt.isExpired());
    }

    @Test
    public void splashWithZoomOutClosesAtItsEndInTheApplicationScope() {
        SplashParams zoom = new SplashParams();
        zoom.zoomOut.enabled = true;
        page("gdt_splash_zoom", UniAds.AdsType.SPLASH, GDT, "z", zoom);
        configure();
        UniAds splash = load("gdt_splash_zoom", null);
        List<String> heard = new ArrayList<>();
        splash.setLifecycleListener(RecordedAdEvents.recorder(heard));
        View splashView = ((ViewAds) splash).getAdsView();
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(splashView);
        idle();

        // The splash is the application's, so it asks for no zoom-out and closes when its time is over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of("shown", "dismissed"), heard);
        assertNotNull(find(splashView, "Ad"));
    }

    @Test
    public void downloadIsConfirmedOnlyByTheUser() {
        List<String> confirmed = new ArrayList<>();
        DownloadConfirmHandler.instance.onDownloadConfirm(activity, 1, "", () -> confirmed.add("confirmed"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(List.of(), confirmed);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("confirmed"), confirmed);
    }

    // ---- helpers ----

    private AdsConfig2 page(String name, UniAds.AdsType type, int provider, String id, MessageNano params) {
        AdParams placement = placement(provider, id);
        if (params != null) {
            placement.paramsCase = type.value + 2;
            placement.params = params;
        }
        AdsConfig2 page = new AdsConfig2();
        page.name = name;
        page.adsType = type.value;
        page.adParams = new AdParams[] {placement};
        pages.add(page);
        return page;
    }

    static AdParams placement(int provider, String id) {
        AdParams params = new AdParams();
        params.placement = new Placement();
        params.placement.provider = provider;
        params.placement.placementId = id;
        params.placement.priority = 1;
        params.placement.weight = 100;
        return params;
    }

    private void configure() {
        ProviderParams gdt = new ProviderParams();
        gdt.provider = GDT;
        gdt.appId = "gdt_app";
        ProviderParams tt = new ProviderParams();
        tt.provider = TT;
        tt.appId = "tt_app";
        tt.paramsCase = 4;
        tt.params = new TtProviderParams();
        AdsConfiguration configuration = new AdsConfiguration();
        configuration.providers = new ProviderParams[] {gdt, tt};
        configuration.pages = pages.toArray(new AdsConfig2[0]);
        manager.onPolicyUpdate(MessageNano.toByteArray(configuration));
        TestAds.startPlaceholder();
    }

    /**
     * Loads the page as the app's screens do, in the test activity, and takes the ad.
     */
    private UniAds load(String pageName, Object rewardVerify) {
        AdsController<UniAds> loader = manager.createLoader(pageName);
        List<AdsHandle<UniAds>> loaded = new ArrayList<>();
        loader.show(activity);
        loader.setSize(1080, -1);
        loader.setOption("reward_verify", rewardVerify);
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
        // A native interstitial loads once its picture is fetched, on Glide's threads.
        waitFor(() -> !loaded.isEmpty());
        assertEquals(pageName, 1, loaded.size());
        return loaded.get(0).get();
    }

    /**
     * Shows the ad (its view in the activity, or over it), taps the ad, then its close button;
     * returns what the ad's lifecycle listener heard. Ads the app lays out itself are tapped and
     * closed through the first of the given views that they have.
     */
    static List<String> showTapAndClose(UniAds ad, Activity activity, int... appViews) {
        List<String> heard = new ArrayList<>();
        ad.setLifecycleListener(RecordedAdEvents.recorder(heard));
        View shown;
        if (ad instanceof ActivityAds) {
            Dialog before = ShadowDialog.getLatestDialog();
            ((ActivityAds) ad).show(activity);
            idle();
            // Video formats play in the SDK's own activity, the others in a dialog.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                shown = TestAds.create(started).getWindow().getDecorView();
            } else {
                waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
                shown = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            }
        } else {
            shown = ((ViewAds) ad).getAdsView();
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(shown);
        }
        idle();
        View adView = find(shown, "Ad");
        View close = find(shown, "Close");
        for (int id : appViews) {
            View view = shown.findViewById(id);
            if (view != null && adView == null) {
                adView = view;
            } else if (view != null && close == null) {
                close = view;
            }
        }
        assertNotNull(adView);
        adView.performClick();
        idle();
        if (close != null) {
            close.performClick();
            idle();
        }
        return heard;
    }

    private static View find(View view, String description) {
        if (view.getContentDescription() != null && description.contentEquals(view.getContentDescription())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), description);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Map<String, Object> event(String name, String page) {
        return events.last(name, "page_name", page);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }
}
