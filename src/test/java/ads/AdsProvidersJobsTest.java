package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.protobuf.nano.MessageNano;
import com.quavomex.server.ctshelper.R;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.ks.KSContentLandingPage;

import ads.base.AdsManager;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;
import ads.proto.messages.AdsConfiguration;
import ads.proto.messages.ContentExpressParams;
import ads.proto.messages.EntryParams;
import ads.proto.messages.KSContentExpressParams;
import ads.proto.messages.MtgConfig;
import ads.proto.messages.Placement;
import ads.proto.messages.ProviderParams;
import ads.proto.messages.SigmobProviderParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The providers of issue 8 as the manager creates them from the ads configuration: each fills a
 * placement configured for it through its SDK (the stand-ins in stubs/), its ad shows, and a
 * provider's failed load hands the page on to the next placement of the waterfall.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsProvidersJobsTest {
    private final List<String> events = new ArrayList<>();
    private final List<Map<String, Object>> eventParams = new ArrayList<>();
    private final List<String> lifecycle = new ArrayList<>();
    private Application app;
    private AdsManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AdsSdk.sdkContext = null;
        AdsSdk.init(app, (name, params) -> {
            events.add(name);
            eventParams.add(new HashMap<>(params));
        });
        manager = AdsSdk.sdkContext;
    }

    @Test
    public void splashAndNativeExpressProvidersFillTheirPlacementsAndShow() {
        ProviderParams sigmob = provider(UniAds.AdsProvider.SIGMOB, "sigmob_app");
        SigmobProviderParams sigmobParams = new SigmobProviderParams();
        sigmobParams.appKey = "sigmob_key";
        sigmob.paramsCase = 10;
        sigmob.params = sigmobParams;
        ProviderParams mtg = provider(UniAds.AdsProvider.MTG, "");
        MtgConfig mtgConfig = new MtgConfig();
        mtgConfig.appId = "mtg_app";
        mtg.paramsCase = 12;
        mtg.params = mtgConfig;
        mtg.appKey = "mtg_key";
        configure(new ProviderParams[] {provider(UniAds.AdsProvider.KLEVIN, "klevin_app"), sigmob, mtg},
                page("klevin_splash", UniAds.AdsType.SPLASH, placement(UniAds.AdsProvider.KLEVIN, "1001", 10)),
                page("sigmob_splash", UniAds.AdsType.SPLASH, placement(UniAds.AdsProvider.SIGMOB, "s1", 10)),
                page("mtg_express", UniAds.AdsType.NATIVE_EXPRESS, placement(UniAds.AdsProvider.MTG, "unit1", 10)));

        String[][] cases = {
                {"klevin_splash", "KLEVIN"}, {"sigmob_splash", "SIGMOB"}, {"mtg_express", "MTG"}};
        for (String[] c : cases) {
            UniAds ad = load(c[0]);
            assertEquals(c[1], ad.getAdsProvider().name);
            lifecycle.clear();
            ad.setLifecycleListener(recorder());
            View adView = ((ViewAds) ad).getAdsView();
            AppCompatActivity activity = show(adView);
            View placeholder = find(adView, "Ad");
            ((View) placeholder.getParent()).performClick();
            findByDescription(adView, "Close").performClick();
            assertEquals(c[0], List.of("shown", "clicked", "dismissed"), lifecycle);
            assertEquals(c[0], event("event_ad_show").get("page_name"));
            activity.finish();
        }
    }

    @Test
    public void failedLoadHandsThePageToTheNextPlacement() {
        ProviderParams sigmob = provider(UniAds.AdsProvider.SIGMOB, "sigmob_app");
        SigmobProviderParams sigmobParams = new SigmobProviderParams();
        sigmobParams.appKey = "sigmob_key";
        sigmob.paramsCase = 10;
        sigmob.params = sigmobParams;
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
    public void ksContentEntryFillsAndOpensTheLandingPage() {
        ContentExpressParams content = new ContentExpressParams();
        content.typeParams = new KSContentExpressParams();
        content.typeParams.contentType = 2;
        content.typeParams.entryParams = new EntryParams();
        content.typeParams.entryParams.placementId = 77;
        AdParams entry = placement(UniAds.AdsProvider.KS_CONTENT, "42", 10);
        entry.paramsCase = 11;
        entry.params = content;
        configure(new ProviderParams[] {provider(UniAds.AdsProvider.KS_CONTENT, "ks_app")},
                page("ks_entry", UniAds.AdsType.CONTENT_EXPRESS, entry));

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

    // ---- helpers ----

    private UniAds load(String pageName) {
        AdsController<UniAds> loader = manager.createLoader(pageName);
        assertNotNull(pageName, loader);
        List<AdsHandle<UniAds>> loaded = new ArrayList<>();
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
        assertEquals(pageName + " " + events, 1, loaded.size());
        return loaded.get(0).get();
    }

    private AdsLifecycleListener recorder() {
        return new AdsLifecycleListener() {
            @Override
            public void onAdsShown(UniAds uniAds) {
                lifecycle.add("shown");
            }

            @Override
            public void onAdsDismissed(UniAds uniAds) {
                lifecycle.add("dismissed");
            }

            @Override
            public void onAdsClicked(UniAds uniAds) {
                lifecycle.add("clicked");
            }
        };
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
        for (int i = events.size() - 1; i >= 0; i--) {
            if (events.get(i).equals(name) && (placement == null || placement.equals(eventParams.get(i).get("placement")))) {
                return eventParams.get(i);
            }
        }
        throw new AssertionError("no " + name + " in " + events);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void configure(ProviderParams[] providers, AdsConfig2... pages) {
        AdsConfiguration configuration = new AdsConfiguration();
        configuration.pages = pages;
        configuration.providers = providers;
        manager.onPolicyUpdate(MessageNano.toByteArray(configuration));
        idle();
    }

    private static ProviderParams provider(UniAds.AdsProvider provider, String appId) {
        ProviderParams params = new ProviderParams();
        params.provider = provider.value;
        params.appId = appId;
        return params;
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
