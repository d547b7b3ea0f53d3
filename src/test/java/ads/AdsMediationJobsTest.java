package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.google.protobuf.nano.MessageNano;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.internal.UniAdsErrorCode;
import com.zenralix.uniads.loader.WaterfallAdsLoader;

import ads.base.AdBase;
import ads.base.AdsListenerHolder;
import ads.base.AdsManager;
import ads.base.BaseAdsProvider;
import ads.core.request.AdsParams;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;
import ads.proto.messages.AdsConfiguration;
import ads.proto.messages.Placement;
import ads.proto.messages.ProviderParams;
import proto.report.AdReportRequest;

import standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * The ad mediation job: AdsSdk.init creates the manager, the policy's ads configuration names
 * pages and placements, and a page's loader runs the waterfall and answers the caller's
 * AdsLoadCallback. The placements here are served by a provider the test registers.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsMediationJobsTest {
    private static final int TEST_PROVIDER = UniAds.AdsProvider.DP.value;
    private static final String PAGE = "test_native_express";

    private final RecordedAdEvents events = new RecordedAdEvents();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AdsSdk.sdkContext = null;
        AdsSdk.init(app, events);
    }

    @Test
    public void initCreatesManagerAndUnfilledPlacementReportsNoFill() {
        AdsManager manager = AdsSdk.sdkContext;
        assertNotNull(manager);
        assertSame(app, manager.application);

        // The configuration arrives as AdsConfigLoader sends it from another thread: message 1.
        AdsConfiguration configuration = configuration(0x0000000300000007L,
                page(PAGE, 0, placement(UniAds.AdsProvider.MOBRAIN.value, "mobrain_1", 10, 50, 0)));
        ProviderParams mobrain = new ProviderParams();
        mobrain.provider = UniAds.AdsProvider.MOBRAIN.value;
        mobrain.appId = "app";
        configuration.providers = new ProviderParams[] {mobrain};
        manager.mainHandler.obtainMessage(1, MessageNano.toByteArray(configuration)).sendToTarget();
        idle();
        assertEquals(3, manager.getPolicyGroup());
        assertEquals(UniAds.AdsType.NATIVE_EXPRESS, manager.getAdsType(PAGE));
        assertNull(manager.createLoader("no_such_page"));

        RecordingCallback callback = load(manager, -1);

        assertEquals(0, callback.loaded.size());
        assertEquals(1, callback.released);
        Map<String, Object> placementResult = event("event_ad_placement_result");
        assertEquals("failed", placementResult.get("state").toString());
        assertEquals(UniAdsErrorCode.INTERNAL_ERROR.value, placementResult.get("error_code"));
        Map<String, Object> pageResult = event("event_ad_page_result");
        assertEquals(Boolean.FALSE, pageResult.get("waterfall_result"));
        assertEquals(PAGE, pageResult.get("page_name"));
        assertEquals(3, pageResult.get("policy_group"));
        assertEquals(7, pageResult.get("policy_ver"));
    }

    @Test
    public void priorityGroupsLoadInOrderAndHigherEcpmIsAwaited() {
        AdsManager manager = AdsSdk.sdkContext;
        TestProvider provider = register(manager);

        // A failed higher group hands over to the next one.
        configure(manager, page(PAGE, 0,
                placement(TEST_PROVIDER, "fail_10", 10, 90, 0),
                placement(TEST_PROVIDER, "ok_5", 5, 10, 0)));
        RecordingCallback callback = load(manager, -1);
        assertEquals(List.of("fail_10", "ok_5"), provider.requested);
        assertEquals("ok_5", callback.loaded.get(0).get().getSlotId());

        // A loaded higher group wins and the lower one is never requested.
        provider.requested.clear();
        configure(manager, page(PAGE, 0,
                placement(TEST_PROVIDER, "ok_10", 10, 10, 0),
                placement(TEST_PROVIDER, "ok_5", 5, 90, 0)));
        callback = load(manager, -1);
        assertEquals(List.of("ok_10"), provider.requested);
        assertEquals("ok_10", callback.loaded.get(0).get().getSlotId());

        // Within a group, a loaded lower eCPM waits for a higher one that is still loading.
        configure(manager, page(PAGE, 60000,
                placement(TEST_PROVIDER, "late_high", 5, 90, 0),
                placement(TEST_PROVIDER, "ok_low", 5, 10, 0)));
        callback = load(manager, -1);
        assertEquals(0, callback.loaded.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("late_high", callback.loaded.get(0).get().getSlotId());
    }

    @Test
    public void placementAndOverallTimeouts() {
        AdsManager manager = AdsSdk.sdkContext;
        TestProvider provider = register(manager);

        // A placement that doesn't answer in its timeout fails and the next group loads.
        configure(manager, page(PAGE, 0,
                placement(TEST_PROVIDER, "never_10", 10, 10, 500),
                placement(TEST_PROVIDER, "ok_5", 5, 10, 0)));
        RecordingCallback callback = load(manager, -1);
        assertEquals(List.of("never_10"), provider.requested);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("ok_5", callback.loaded.get(0).get().getSlotId());
        assertEquals(UniAdsErrorCode.TIMEOUT.value, event("event_ad_placement_result", "never_10").get("error_code"));

        // The overall deadline releases the caller when nothing has loaded.
        configure(manager, page(PAGE, 0, placement(TEST_PROVIDER, "never_1", 10, 10, 0)));
        callback = load(manager, 2000);
        assertEquals(0, callback.released);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1, callback.released);
        assertEquals(0, callback.loaded.size());
    }

    @Test
    public void unusedAdGoesBackToCacheAndServesTheNextLoad() {
        AdsManager manager = AdsSdk.sdkContext;
        TestProvider provider = register(manager);
        configure(manager, page(PAGE, 0, placement(TEST_PROVIDER, "ok_cached", 10, 10, 0)));

        RecordingCallback first = load(manager, -1);
        AdsHandle<UniAds> handle = first.loaded.get(0);
        assertSame(provider.created.get(0), handle.get());
        // Taken with get(), the ad belongs to the caller: destroy doesn't cache it.
        handle.destroy();
        assertNull(manager.takeCachedAds(app, UniAds.AdsProvider.DP, "ok_cached"));

        RecordingCallback second = load(manager, -1);
        // Not taken: destroy returns it to the manager's cache.
        second.loaded.get(0).destroy();
        UniAds unused = provider.created.get(1);

        RecordingCallback third = load(manager, -1);
        assertEquals(2, provider.requested.size());
        assertSame(unused, third.loaded.get(0).get());
        assertEquals(Boolean.TRUE, event("event_ad_page_result").get("from_cache"));
    }

    @Test
    public void shownAdIsReportedThroughProtoHttpClient() throws Exception {
        AdsManager manager = AdsSdk.sdkContext;
        StandInServer server = StandInServer.start().pointApp();
        try {
            TestAd ad = new TestAd(manager, UUID.randomUUID(), page(PAGE, 0),
                    placement(TEST_PROVIDER, "shown_1", 10, 42, 0));
            new AdsListenerHolder(ad).notifyShown();

            assertEquals(PAGE, event("event_ad_show").get("page_name"));
            AdReportRequest report = server.api.adReports.poll(10, TimeUnit.SECONDS);
            assertNotNull(report);
            assertEquals(app.getPackageName(), server.api.envelopes.peek().clientInfo.packageName);
            assertEquals(1, report.adType);
            assertEquals(PAGE, report.adId);
            assertEquals("shown_1", report.source);
            // DP's report source is 5 (DP and KS swap places in the report's numbering).
            assertEquals(5, report.action);
            assertEquals(42, report.code);
        } finally {
            server.close();
        }
    }

    // ---- helpers ----

    private RecordingCallback load(AdsManager manager, long timeout) {
        AdsController<UniAds> loader = manager.createLoader(PAGE);
        RecordingCallback callback = new RecordingCallback();
        loader.setSize(320, -1);
        loader.setCallback(callback);
        if (timeout < 0) {
            loader.load();
        } else {
            loader.setTimeout(timeout);
        }
        idle();
        return callback;
    }

    private Map<String, Object> event(String name) {
        return event(name, null);
    }

    private Map<String, Object> event(String name, String placement) {
        return events.last(name, placement == null ? null : "placement", placement);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TestProvider register(AdsManager manager) {
        TestProvider provider = new TestProvider(manager);
        manager.providers.put(UniAds.AdsProvider.DP, provider);
        return provider;
    }

    private static void configure(AdsManager manager, AdsConfig2 page) {
        manager.onPolicyUpdate(MessageNano.toByteArray(configuration(0, page)));
    }

    private static AdsConfiguration configuration(long version, AdsConfig2 page) {
        AdsConfiguration configuration = new AdsConfiguration();
        configuration.version = version;
        configuration.pages = new AdsConfig2[] {page};
        return configuration;
    }

    private static AdsConfig2 page(String name, int minWaitMsec, AdParams... placements) {
        AdsConfig2 page = new AdsConfig2();
        page.name = name;
        page.adsType = UniAds.AdsType.NATIVE_EXPRESS.value;
        page.minWaitMsec = minWaitMsec;
        page.adParams = placements;
        return page;
    }

    private static AdParams placement(int provider, String id, int priority, int ecpm, int timeoutMsec) {
        AdParams params = new AdParams();
        params.placement = new Placement();
        params.placement.provider = provider;
        params.placement.placementId = id;
        params.placement.priority = priority;
        params.placement.ecpm = ecpm;
        params.placement.weight = 100;
        params.placement.timeoutMsec = timeoutMsec;
        return params;
    }

    static class RecordingCallback implements AdsLoadCallback<UniAds> {
        final List<AdsHandle<UniAds>> loaded = new ArrayList<>();
        int released;

        @Override
        public void onLoaded(AdsHandle<UniAds> handle) {
            loaded.add(handle);
        }

        @Override
        public void release() {
            released++;
        }
    }

    /**
     * Serves placements by id: "ok…" at once, "late…" after 1 s, "fail…" fails, "never…" never
     * answers.
     */
    static class TestProvider extends BaseAdsProvider {
        final List<String> requested = new ArrayList<>();
        final List<UniAds> created = new ArrayList<>();

        TestProvider(AdsManager manager) {
            super(manager);
        }

        @Override
        public UniAds.AdsProvider getAdsProvider() {
            return UniAds.AdsProvider.DP;
        }

        @Override
        public boolean loadAds(UniAds.AdsType adsType, AdsParams<?> params, AdParams adParams, int sequence, WaterfallAdsLoader.LoaderHandler handler) {
            String id = adParams.placement.placementId;
            requested.add(id);
            if (id.startsWith("fail")) {
                handler.obtainMessage(2, sequence, UniAdsErrorCode.NOFILL.value, new HashMap<String, Object>()).sendToTarget();
            } else if (!id.startsWith("never")) {
                TestAd ad = new TestAd(adsManager, params.getUuid(), params.getPage(), adParams);
                created.add(ad);
                handler.postDelayed(() -> handler.postLoaded(sequence, ad), id.startsWith("late") ? 1000 : 0);
            }
            return true;
        }

        @Override
        public boolean opensActivity(UniAds ads) {
            return false;
        }

        @Override
        public boolean isSdkActivity(Activity activity, UniAds ads) {
            return false;
        }

        @Override
        public boolean isSdkIntent(Intent intent, UniAds ads) {
            return false;
        }
    }

    static class TestAd extends AdBase {
        final long start = System.currentTimeMillis();
        final long expire = SystemClock.elapsedRealtime() + 60000;

        TestAd(AdsManager manager, UUID uuid, AdsConfig2 page, AdParams adParams) {
            super(manager.application, uuid, page, adParams);
        }

        @Override
        public AdsType getAdsType() {
            return AdsType.NATIVE_EXPRESS;
        }

        @Override
        public AdsProvider getAdsProvider() {
            return AdsProvider.DP;
        }

        @Override
        public long getLoadStartTime() {
            return start;
        }

        @Override
        public long getLoadEndTime() {
            return start;
        }

        @Override
        public long getExpireTime() {
            return expire;
        }

        @Override
        public void setLifecycleListener(AdsLifecycleListener listener) {
        }
    }
}
