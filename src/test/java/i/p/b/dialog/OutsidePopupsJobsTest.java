package i.p.b.dialog;

import static com.quavomex.server.ctshelper.cleanlib.TestMediaStoreKt.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.global.ads.internal.GlobalAdsControllerImpl;
import com.global.ads.internal.LockScreenActivity;
import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.function.hardwareac.PerPelvaTiaActivity;
import com.quavomex.server.ctshelper.utils.ReportKeyEventUtils;
import com.zennora.outside.ui.outside.OtsOutsideDialogActivity;
import com.zennora.outside.ui.power.OtsPowerSpUtil;
import com.zenralix.policy.PolicyManager;
import com.zenralix.uniads.UniAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ads.AdsSdk;
import ads.TestAds;
import app.ads.view.CarouselFragment;
import ads.proto.messages.ContentExpressParams;
import app.allevex.WifiSsidGuard;
import app.lib.AppContext;
import i.p.b.prefs.PrefsHolder;
import lib.core.ads.proto.messages.ChannelConfig;
import lib.core.ads.proto.messages.ContentConfig;
import standin.StandInServer;

/**
 * The outside popups, each started by the broadcast or timer the app listens for, and the rules
 * they rest on: the once-an-hour Wi-Fi guard, the verify gate, the charging watchdog's states.
 */
@RunWith(RobolectricTestRunner.class)
public class OutsidePopupsJobsTest {

    private Application app;
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private String[] adPages = {};

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The outside library's state is static and outlives the application of an earlier test:
        // run its start-up again for this one.
        AppContext.initialized.set(false);
        WifiSsidGuard.Companion.setSInstance(null);
        AppContext.init();
        OtsPowerSpUtil.INSTANCE.getSharedPreferences().edit().clear().commit();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        PolicyManager.get().getPreference("page_default").edit().remove("key_is_verify").commit();
        for (String page : adPages) {
            PolicyManager.get().getPreference(page).edit().remove("key_enable").commit();
        }
        System.clearProperty(AdsSdk.REPORT_URL_PROPERTY);
        GlobalAdsControllerImpl.INSTANCE.contents.clear();
        AppContext.pending.set(true);
        // Activities left started would keep the app's process state in the foreground.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The policy gives each page a native slot served by the GDT stand-in, and enables it. */
    private void fillAds(String... pages) {
        fillAds(UniAds.AdsProvider.GDT, UniAds.AdsType.NATIVE_EXPRESS, null, pages);
    }

    /** The same with the given provider and ad type; reports go to this machine, where nothing listens. */
    private void fillAds(UniAds.AdsProvider provider, UniAds.AdsType type, ContentExpressParams content, String... pages) {
        adPages = pages;
        System.setProperty(AdsSdk.REPORT_URL_PROPERTY, "http://127.0.0.1:9/cm/ad-report");
        ReportKeyEventUtils.INSTANCE.setReportUrl("http://127.0.0.1:9/cm/addiction-report");
        TestAds.fill(provider, type, content, pages);
    }

    /** The lock screen as the screen going off opens it. */
    private FragmentActivity openLockScreen() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        FragmentActivity lockScreen = open(LockScreenActivity.class, assertOpened(LockScreenActivity.class));
        // The feed loads its first page once the refresher has started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return lockScreen;
    }

    private static int rows(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.size();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int percent(String text) {
        Matcher matcher = Pattern.compile("(\\d+)%").matcher(text);
        assertTrue(text, matcher.find());
        return Integer.parseInt(matcher.group(1));
    }

    private void setVerifyMode(boolean on) {
        PolicyManager.get().getPreference("page_default").edit().putBoolean("key_is_verify", on).commit();
    }

    private Intent nextPopup() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent != null) {
            assertEquals(OtsOutsideDialogActivity.class.getName(), intent.getComponent().getClassName());
        }
        return intent;
    }

    private void setBattery(int status, int level) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    private Intent assertOpened(Class<?> page) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void wifiPopupAccelerateOpensTheHardwareSpeedUpAndCloses() {
        FragmentActivity popup = open(OtsOutsideDialogActivity.class,
                new Intent(app, OtsOutsideDialogActivity.class).putExtra("module", 3));
        shadowOf(Looper.getMainLooper()).idle();
        popup.findViewById(R.id.tv_action_but).performClick();
        assertOpened(PerPelvaTiaActivity.class);
        assertTrue(popup.isFinishing());
    }

    @Test
    public void screenOffOpensTheLockScreenWithItsPageBatteryAndContentTabAndAQuickActionOpensItsPage() throws Exception {
        // Start-up with the stand-in server's policy: review mode is over.
        try (StandInServer server = StandInServer.start().pointApp()) {
            PolicyManager.get().updateNow(null);
            waitFor(10_000L, () -> PolicyManager.get().getVersion() == server.api.policy.version);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The carousel's slot name is decoded from an empty literal: the policy's page "" gets a
        // Baidu content feed.
        ContentExpressParams feed = new ContentExpressParams();
        feed.autoLoad = true;
        feed.channelConfig = new ContentConfig();
        feed.channelConfig.channels = new ChannelConfig[] {new ChannelConfig()};
        feed.channelConfig.channels[0].channelId = 1;
        fillAds(UniAds.AdsProvider.BAIDU, UniAds.AdsType.CONTENT_EXPRESS, feed, "");
        // The lock state and battery come on sticky broadcasts, whose actions and extras the code
        // decodes from empty literals too.
        app.sendStickyBroadcast(new Intent("").putExtra("", 55));
        long opening = System.currentTimeMillis();
        FragmentActivity lockScreen = openLockScreen();
        SimpleDateFormat clock = new SimpleDateFormat("HH:mm", Locale.getDefault());
        assertTrue(List.of(clock.format(opening), clock.format(System.currentTimeMillis()))
                .contains(text(lockScreen, R.id.ls_tv_date_hour_minutes)));
        // The logo shows the app's name, kept invisible while the policy's logo switch is off.
        TextView logo = lockScreen.findViewById(R.id.ls_tv_logo);
        assertEquals(app.getString(R.string.app_name), logo.getText().toString());
        assertEquals(View.INVISIBLE, logo.getVisibility());
        // Level and scale are both read under "" and the percent format is "": a full bar, no text.
        assertEquals(100, ((ProgressBar) lockScreen.findViewById(R.id.battery_percent)).getProgress());
        assertEquals("", text(lockScreen, R.id.battery_percent_text));
        // The ad tab shows the page's feed below the lock-screen page.
        assertEquals(1, rows(lockScreen, "Channel 1 · 1"));
        // A page the pager recycled comes back as a new fragment.
        CarouselFragment.CarouselAdapter pages = ((CarouselFragment) lockScreen.getSupportFragmentManager().getFragments().get(0)).adapter;
        assertNotSame(pages.createFragment(0), pages.createFragment(0));
        RecyclerView actions = lockScreen.findViewById(R.id.ls_recycler_view);
        assertEquals(3, actions.getAdapter().getItemCount());
        View hardware = actions.getChildAt(0);
        assertEquals(app.getString(R.string.per_ls_fun_hardware),
                ((TextView) hardware.findViewById(R.id.ls_fun_title)).getText().toString());
        hardware.findViewById(R.id.tv_start).performClick();
        assertOpened(PerPelvaTiaActivity.class);
        assertTrue(lockScreen.isFinishing());

        // The controller preloaded the slot's next content; with all argument names "", the next
        // lock screen's tab takes it as its carousel content.
        FragmentActivity next = openLockScreen();
        assertEquals(1, ((ViewGroup) next.findViewById(R.id.gads_carousel_content)).getChildCount());
        assertEquals(1, rows(next, "Channel 1 · 1"));
    }

    @Test
    public void wifiPromptComesOnlyAfterWifiWasTurnedOnAndAtMostOnceAnHour() {
        WifiSsidGuard guard = WifiSsidGuard.Companion.getInstance();
        assertFalse(guard.checkProtectPrompt());

        guard.needsPrompt = true;
        assertTrue(guard.checkProtectPrompt());
        guard.needsPrompt = true;
        assertFalse(guard.checkProtectPrompt());
        // Refused within the hour, the prompt stays due.
        assertTrue(guard.needsPrompt);

        PrefsHolder.preferences.edit()
                .putLong("sp_wifi_protect_show_time", System.currentTimeMillis() - 3_600_001L).commit();
        assertTrue(guard.checkProtectPrompt());
        assertFalse(guard.needsPrompt);
    }

    @Test
    public void verifyModeHoldsBackEveryPopup() {
        // key_is_verify is unset: on.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.gone")));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.fresh")));
        OutsideDialogHelper.INSTANCE.showStateDialog("STATE_CHARGING");
        assertNull(nextPopup());

        setVerifyMode(false);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.fresh")));
        Intent popup = nextPopup();
        assertEquals(4, popup.getIntExtra("module", 0));
        assertEquals("com.example.fresh", popup.getStringExtra("PackageName"));
    }

    @Test
    public void chargingWatchdogPopsUpOnPluggingAndUnpluggingAndSavesTheCharge() {
        setVerifyMode(false);
        setBattery(BatteryManager.BATTERY_STATUS_DISCHARGING, 40);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(nextPopup());

        setBattery(BatteryManager.BATTERY_STATUS_CHARGING, 40);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("STATE_CHOOSE", nextPopup().getStringExtra("extra_state"));
        // Still charging: no second popup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(nextPopup());

        setBattery(BatteryManager.BATTERY_STATUS_DISCHARGING, 55);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent finish = nextPopup();
        assertEquals("STATE_FINISH", finish.getStringExtra("extra_state"));

        // What the finish screen shows was saved on the way.
        assertEquals(40, OtsPowerSpUtil.INSTANCE.getIntSetting("battery_level_start", 0));
        assertEquals(55, OtsPowerSpUtil.INSTANCE.getIntSetting("battery_level_end", 0));
        long start = OtsPowerSpUtil.INSTANCE.getSharedPreferences().getLong("power_charging_start", 0L);
        long end = OtsPowerSpUtil.INSTANCE.getSharedPreferences().getLong("power_charging_end", 0L);
        assertTrue(start > 0 && end >= start);
    }

    @Test
    public void installAndUninstallPopupsShowTheirFiguresAndAnAdAndClose() {
        fillAds("uninstall_clean_native_express", "install_clean_native_express");
        setVerifyMode(false);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.gone")));
        // Animation frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
        Activity uninstall = open(OtsOutsideDialogActivity.class, nextPopup());
        assertEquals(app.getString(R.string.ots_uninstalled_app_checked), text(uninstall, R.id.opt_title));
        // The leftovers count down to the finish, within four seconds of animation.
        int left = percent(text(uninstall, R.id.opt_subtitle));
        for (int i = 0; i < 60 && !text(uninstall, R.id.opt_title).equals(app.getString(R.string.ots_clean_finish)); i++) {
            int now = percent(text(uninstall, R.id.opt_subtitle));
            assertTrue(now <= left);
            left = now;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(text(uninstall, R.id.opt_subtitle).matches("已删除(1[5-9]|2[0-4])个残留文件"));
        assertEquals(1, ((ViewGroup) uninstall.findViewById(R.id.ad_container)).getChildCount());
        uninstall.findViewById(R.id.ic_close).performClick();
        assertTrue(uninstall.isFinishing());

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.fresh")));
        Activity install = open(OtsOutsideDialogActivity.class, nextPopup());
        int usage = percent(text(install, R.id.opt_title));
        assertTrue(usage >= 70 && usage < 90);
        assertEquals(app.getString(R.string.ots_optimizing), text(install, R.id.opt_subtitle));
        // The drop's animation takes two to four seconds.
        for (int i = 0; i < 100 && !text(install, R.id.opt_subtitle).equals(app.getString(R.string.ots_fast_as_lightning)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        int gained = percent(text(install, R.id.opt_title));
        assertTrue(gained >= 15 && gained < 35);
        assertEquals(app.getString(R.string.ots_fast_as_lightning), text(install, R.id.opt_subtitle));
        assertEquals(1, ((ViewGroup) install.findViewById(R.id.ad_container)).getChildCount());
    }

    @Test
    public void chargingPopupGoesFromChoosingThroughCheckingAndChargingToItsFinish() {
        fillAds("choose_charge_native_express", "charging_native_express", "end_of_charge_native_express");
        setVerifyMode(false);
        setBattery(BatteryManager.BATTERY_STATUS_DISCHARGING, 40);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        setBattery(BatteryManager.BATTERY_STATUS_CHARGING, 40);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ActivityController<OtsOutsideDialogActivity> controller =
                Robolectric.buildActivity(OtsOutsideDialogActivity.class, nextPopup()).setup();
        opened.add(controller);
        Activity popup = controller.get();
        ViewGroup ad = popup.findViewById(R.id.adContainer);
        assertEquals(1, ad.getChildCount());

        popup.findViewById(R.id.usb_device_layout).performClick();
        assertTrue(popup.findViewById(R.id.ots_lottie).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("40%", text(popup, R.id.tv_power_value));
        assertEquals(app.getString(R.string.ots_charge_env_safe), text(popup, R.id.tv_power_hint));
        assertEquals(1, ad.getChildCount());

        // Unplugged 25 minutes later at 55 % (the wall clock does not follow the looper: the saved
        // start moves back); the watchdog's finish popup reaches the open one.
        long start = OtsPowerSpUtil.INSTANCE.getSharedPreferences().getLong("power_charging_start", 0L);
        OtsPowerSpUtil.INSTANCE.getSharedPreferences().edit().putLong("power_charging_start", start - 1_500_000L).commit();
        setBattery(BatteryManager.BATTERY_STATUS_DISCHARGING, 55);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        controller.newIntent(nextPopup());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0小时25分钟", text(popup, R.id.chargeTimeText));
        assertEquals("15%", text(popup, R.id.chargePowerText));
        assertEquals(1, ((ViewGroup) popup.findViewById(R.id.adContainer)).getChildCount());
        popup.findViewById(R.id.ic_close).performClick();
        assertTrue(popup.isFinishing());
    }
}
