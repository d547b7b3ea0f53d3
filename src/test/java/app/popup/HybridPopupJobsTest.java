package app.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.qq.e.ads.RewardVideoActivity;
import com.zenralix.uniads.UniAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ads.ActivityAds;
import ads.AdsController;
import ads.AdsHandle;
import ads.AdsLoadCallback;
import ads.AdsSdk;
import ads.TestAds;
import ads.base.AdsManager;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;
import ads.proto.messages.AdsConfiguration;
import ads.proto.messages.Placement;
import ads.proto.messages.ProviderParams;

/**
 * The hybrid popup: shown in a toast while a reward video opens, it moves onto the video's
 * activity, collapses to its small view after a while, expands again on demand and goes with the ad.
 */
@RunWith(RobolectricTestRunner.class)
public class HybridPopupJobsTest {

    /**
     * A popup of two texts: the expanded page and the collapsed tab.
     */
    static final class TwoTextPopup extends HybridPopup {
        final List<String> heard = new ArrayList<>();
        View page;
        View tab;

        TwoTextPopup(Context context) {
            super(context);
        }

        @Override
        public PopupViews onCreateView(ViewGroup container) {
            PopupViews views = new PopupViews();
            page = text("page");
            tab = text("tab");
            views.contentView = page;
            views.overlayView = tab;
            return views;
        }

        private View text(String text) {
            TextView view = new TextView(getContext());
            view.setText(text);
            view.setLayoutParams(new FrameLayout.LayoutParams(300, 200));
            return view;
        }

        @Override
        public void onExpanded() {
            heard.add("expanded");
        }

        @Override
        public void onCollapsed() {
            heard.add("collapsed");
        }

        @Override
        public void onDestroy() {
            heard.add("destroyed");
        }
    }

    private AdsManager manager;

    @Before
    public void setUp() {
        System.setProperty(AdsSdk.REPORT_URL_PROPERTY, "http://127.0.0.1:9/cm/ad-report");
        AdsSdk.sdkContext = null;
        AdsSdk.init(RuntimeEnvironment.getApplication(), (name, params) -> { });
        manager = AdsSdk.sdkContext;
        ProviderParams gdt = new ProviderParams();
        gdt.provider = UniAds.AdsProvider.GDT.value;
        gdt.appId = "gdt_app";
        AdParams placement = new AdParams();
        placement.placement = new Placement();
        placement.placement.provider = gdt.provider;
        placement.placement.placementId = "g4";
        placement.placement.priority = 1;
        placement.placement.weight = 100;
        AdsConfig2 page = new AdsConfig2();
        page.name = "reward_video";
        page.adsType = UniAds.AdsType.REWARD_VIDEO.value;
        page.adParams = new AdParams[] {placement};
        AdsConfiguration configuration = new AdsConfiguration();
        configuration.providers = new ProviderParams[] {gdt};
        configuration.pages = new AdsConfig2[] {page};
        manager.onPolicyUpdate(MessageNano.toByteArray(configuration));
        TestAds.startPlaceholder();
    }

    @After
    public void tearDown() {
        System.clearProperty(AdsSdk.REPORT_URL_PROPERTY);
    }

    private UniAds loadRewardVideo() {
        AdsController<UniAds> loader = manager.createLoader("reward_video");
        List<UniAds> loaded = new ArrayList<>();
        loader.setCallback(new AdsLoadCallback<UniAds>() {
            @Override
            public void onLoaded(AdsHandle<UniAds> handle) {
                loaded.add(handle.get());
            }

            @Override
            public void release() {
            }
        });
        loader.load();
        for (int i = 0; i < 100 && loaded.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(1, loaded.size());
        return loaded.get(0);
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void popupFollowsTheVideoCollapsesExpandsAndGoesWithIt() {
        UniAds video = loadRewardVideo();
        TwoTextPopup popup = new TwoTextPopup(RuntimeEnvironment.getApplication());
        popup.setupAds(video.getAdsType(), video.getAdsProvider(), "g4");
        popup.setAutoCollapseDelay(2000);
        List<String> destroyed = new ArrayList<>();
        popup.show(() -> destroyed.add("done"));
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(popup.waitForAdsActivity(video));

        // The video plays in the SDK's activity.
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        ((ActivityAds) video).show(host.get());
        ActivityController<RewardVideoActivity> player =
                Robolectric.buildActivity(RewardVideoActivity.class, shadowOf(host.get()).getNextStartedActivity()).setup();
        Activity videoActivity = player.get();
        idleFor(1000);
        // In a window of its own over the video.
        assertTrue(popup.page.isAttachedToWindow());
        assertNotSame(videoActivity.getWindow().getDecorView(), popup.page.getRootView());
        assertTrue(popup.isExpanded());
        assertTrue(popup.shouldBlockBackgroundClick());

        idleFor(3000);
        assertTrue(popup.isCollapsed());
        assertTrue(popup.tab.isAttachedToWindow());
        assertFalse(popup.page.isAttachedToWindow());
        assertFalse(popup.shouldBlockBackgroundClick());

        popup.expand();
        idleFor(1000);
        assertTrue(popup.isExpanded());
        assertTrue(popup.page.isAttachedToWindow());

        popup.notifyAdDismiss(video);
        player.pause().stop().destroy();
        host.pause().stop().destroy();
        idleFor(500);
        assertFalse(popup.page.isAttachedToWindow());
        assertEquals(List.of("done"), destroyed);
        assertEquals(List.of("expanded", "collapsed", "expanded", "destroyed"), popup.heard);
    }
}
