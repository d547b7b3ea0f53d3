package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ads.AdProvidersJobsTest.idle;
import static ads.AdProvidersJobsTest.waitFor;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.protobuf.nano.MessageNano;
import com.quavomex.server.ctshelper.function.ads.AdNativeLifecycleLoader;
import com.quavomex.server.ctshelper.function.ads.PerAdNativeLifecycleLoader;
import com.quavomex.server.ctshelper.function.setting.PerAdConfigurationActivity;
import com.zenralix.policy.PolicyManager;
import com.zenralix.policy.PolicyPreferences;
import com.zenralix.uniads.UniAds;

import ads.base.AdsManager;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;
import ads.proto.messages.AdsConfiguration;
import ads.proto.messages.BannerParams;
import ads.proto.messages.ProviderParams;
import ads.proto.messages.TtProviderParams;
import app.ads.presenter.AdsConfigLoader;
import app.ads.presenter.ViewAdCallback;
import app.clean.storage.SpUtils;
import app.setting.click.AdConfigSwitchListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's placements: the native ad loaders of the result, Wi-Fi detail and Wi-Fi list pages
 * fill their containers through a configured provider, only while the page's policy enables them
 * and its interval has expired; the personalised-ads switch reaches the ad manager.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPlacementsJobsTest {
    private static final String DETAIL = "wifi_manage_information_native_express";
    private static final String LIST = "wifi_manage_banner";

    private final List<String> pagesStarted = new ArrayList<>();
    private AdsManager manager;
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;

    @Before
    public void setUp() {
        System.setProperty(AdsSdk.REPORT_URL_PROPERTY, "http://127.0.0.1:9/cm/ad-report");
        AdsSdk.sdkContext = null;
        AdsSdk.init(RuntimeEnvironment.getApplication(), (name, params) -> {
            if (name.equals("event_ad_page_start")) {
                pagesStarted.add((String) params.get("page_name"));
            }
        });
        manager = AdsSdk.sdkContext;
        ProviderParams gdt = new ProviderParams();
        gdt.provider = UniAds.AdsProvider.GDT.value;
        gdt.appId = "gdt_app";
        ProviderParams tt = new ProviderParams();
        tt.provider = UniAds.AdsProvider.TT.value;
        tt.appId = "tt_app";
        tt.paramsCase = 4;
        tt.params = new TtProviderParams();
        AdsConfiguration configuration = new AdsConfiguration();
        configuration.providers = new ProviderParams[] {gdt, tt};
        configuration.pages = new AdsConfig2[] {
                page(DETAIL, UniAds.AdsType.NATIVE_EXPRESS, gdt.provider),
                page(LIST, UniAds.AdsType.BANNER_EXPRESS, tt.provider)};
        BannerParams banner = new BannerParams();
        banner.expressSize.width = 6;
        banner.expressSize.height = 1;
        configuration.pages[1].adParams[0].paramsCase = UniAds.AdsType.BANNER_EXPRESS.value + 2;
        configuration.pages[1].adParams[0].params = banner;
        manager.onPolicyUpdate(MessageNano.toByteArray(configuration));
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        System.clearProperty(AdsSdk.REPORT_URL_PROPERTY);
    }

    @Test
    public void nativeLoadersFillTheirContainersThroughTheConfiguredProvider() {
        policy(DETAIL).putBoolean("key_enable", true).commit();
        policy(LIST).putBoolean("key_enable", true).commit();
        // As the Wi-Fi detail page (and the result page) loads its native ad: through GDT here.
        FrameLayout detail = new FrameLayout(activity);
        AdNativeLifecycleLoader detailLoader = new AdNativeLifecycleLoader(DETAIL, activity, new ViewAdCallback(detail, false, 0), null);
        activity.getLifecycle().addObserver(detailLoader);
        detailLoader.startLoad();
        // As the Wi-Fi list loads its banner: through TT.
        FrameLayout list = new FrameLayout(activity);
        PerAdNativeLifecycleLoader listLoader = new PerAdNativeLifecycleLoader(LIST, activity, new ViewAdCallback(list, false, 0), () -> 1080, false);
        activity.getLifecycle().addObserver(listLoader);
        listLoader.startLoad();
        waitFor(() -> detail.getChildCount() > 0 && list.getChildCount() > 0);

        assertEquals(1, detail.getChildCount());
        assertEquals(View.VISIBLE, detail.getVisibility());
        assertEquals(1, list.getChildCount());
        // Leaving the page recycles the ads and empties the containers.
        controller.pause().stop().destroy();
        assertEquals(0, detail.getChildCount());
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void placementsLoadOnlyWhenEnabledAndTheirIntervalHasExpired() {
        FrameLayout detail = new FrameLayout(activity);
        FrameLayout list = new FrameLayout(activity);
        Runnable startBoth = () -> {
            new AdNativeLifecycleLoader(DETAIL, activity, new ViewAdCallback(detail, false, 0), null).startLoad();
            new PerAdNativeLifecycleLoader(LIST, activity, new ViewAdCallback(list, false, 0), null, false).startLoad();
            idle();
        };
        // key_enable missing or off: nothing loads.
        policy(LIST).putBoolean("key_enable", false).commit();
        startBoth.run();
        assertEquals(List.of(), pagesStarted);

        // Enabled, but the interval was stamped just now and has an hour to run.
        for (String page : List.of(DETAIL, LIST)) {
            policy(page).putBoolean("key_enable", true).putLong("key_interval", 3_600_000L)
                    .updateTimeIntervalTimeStamp("key_interval").commit();
        }
        startBoth.run();
        assertEquals(List.of(), pagesStarted);

        // Enabled, and the interval has never been stamped: it has expired.
        for (String page : List.of(DETAIL, LIST)) {
            policy(page).remove("key_interval.timestamp").commit();
        }
        startBoth.run();
        waitFor(() -> detail.getChildCount() > 0 && list.getChildCount() > 0);
        assertEquals(List.of(DETAIL, LIST), pagesStarted);
    }

    @Test
    public void personalisedAdsSwitchReachesTheAdManager() {
        View switchButton = new View(activity);
        switchButton.setSelected(true);
        AdConfigSwitchListener listener = new AdConfigSwitchListener(Robolectric.buildActivity(PerAdConfigurationActivity.class).get());

        listener.onClick(switchButton);
        assertTrue(manager.personalAdDisabled);
        assertFalse(SpUtils.prefs.getBoolean("is_show_allow_recommend_switch", true));
        listener.onClick(switchButton);
        assertFalse(manager.personalAdDisabled);

        // A policy that hides the switch puts personalised ads back on.
        listener.onClick(switchButton);
        PolicyManager.get().getPreference("page_ads_configuration").edit()
                .putBoolean("is_show_allow_recommend_switch", false).commit();
        AdsConfigLoader.loadAdsConfig();
        assertFalse(manager.personalAdDisabled);
    }

    private static PolicyPreferences.Editor policy(String page) {
        return PolicyManager.get().getPreference(page).edit();
    }

    private static AdsConfig2 page(String name, UniAds.AdsType type, int provider) {
        AdsConfig2 page = new AdsConfig2();
        page.name = name;
        page.adsType = type.value;
        page.adParams = new AdParams[] {AdProvidersJobsTest.placement(provider, name + "_id")};
        return page;
    }
}
