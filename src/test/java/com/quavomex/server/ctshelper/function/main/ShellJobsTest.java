package com.quavomex.server.ctshelper.function.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.quavomex.server.ctshelper.StartApp.advance;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quavomex.server.ctshelper.App;
import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.StartApp;
import com.quavomex.server.ctshelper.cleanlib.common.utils.ProcessObservable;
import com.quavomex.server.ctshelper.cleanlib.common.utils.State;
import com.quavomex.server.ctshelper.function.ads.HotStartAdManager;
import com.quavomex.server.ctshelper.function.battery.PerBatteryOptActivity;
import com.quavomex.server.ctshelper.function.exit.PerAppExitActivity;
import com.quavomex.server.ctshelper.function.hardwareac.PerPelvaTiaActivity;
import com.quavomex.server.ctshelper.function.outside.NewsWebActivity;
import com.quavomex.server.ctshelper.function.permission.PermissionsActivity;
import com.quavomex.server.ctshelper.function.seccheck.PerSecCheckActivity;
import com.quavomex.server.ctshelper.function.splash.PerSplashActivity;
import com.quavomex.server.ctshelper.function.tools.PerToolActivity;
import com.quavomex.server.ctshelper.function.velocity.PerVelocityActivity;
import com.quavomex.server.ctshelper.function.wifilist.PerWifiListActivity;
import com.quavomex.server.ctshelper.function.wifilist.WifiManagerHelper;
import com.zenralix.policy.PolicyManager;

import i.q.a.app.VerifyModeManager;

import java.util.ArrayList;
import java.util.Arrays;

import app.clean.storage.CleanTask;
import app.clean.storage.SpUtils;
import app.clean.storage.TimeHolder;
import app.home.main.HomeStateExpansionFragment;
import app.home.main.HomeStateShrinkFragment;
import app.home.main.OptimizeFragment;
import app.home.main.ProtectionTimeUtil;
import app.lib.AppContext;
import app.outside.policy.PerSplashAdFragment;
import app.util3.Timestamps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/** The start-up chain, the main screen, the home panel, the hot start and the in-app web page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartApp.WebViewBackground.class)
public class ShellJobsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Timestamps.lastReportTime = 0L;
        // SpUtils keeps its preferences across tests (protection, last runs of the features)
        SpUtils.prefs.edit().clear().commit();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    private Class<?> nextStartedClass() throws ClassNotFoundException {
        Intent intent = nextStarted();
        return intent == null ? null : Class.forName(intent.getComponent().getClassName());
    }

    /** Main as the splash opens it, after a launch that already went through the first run. */
    private PerMainActivity startMain() {
        app.getSharedPreferences("fre_splash", Context.MODE_PRIVATE).edit().putBoolean("has_open_app", true).commit();
        PerMainActivity main = Robolectric.buildActivity(PerMainActivity.class, new Intent(app, PerMainActivity.class)).setup().get();
        advance(300);
        while (nextStarted() != null) {
        }
        return main;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Fragment homeState(PerMainActivity main) {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
        return home.getCurrentFragment();
    }

    // job 1: launcher -> splash -> agreement -> splash ad -> main
    @Test
    public void firstLaunchGoesThroughTheAgreementAndTheSplashToMain() throws Exception {
        Activity launcher = Robolectric.buildActivity(LaunchDelegateActivity.class).setup().get();
        assertTrue(launcher.isFinishing());
        Intent toSplash = nextStarted();
        assertEquals(PerSplashActivity.class.getName(), toSplash.getComponent().getClassName());

        PerSplashActivity splash = Robolectric.buildActivity(PerSplashActivity.class, toSplash).setup().get();
        advance(200);
        View agree = splash.findViewById(R.id.tv_confirm);
        assertTrue(agree.isShown());
        agree.performClick();
        advance(100);
        assertTrue(app.getSharedPreferences("splash", Context.MODE_PRIVATE).getBoolean("has_shown_policy", false));
        assertTrue(splash.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PerSplashAdFragment);

        // with no splash ad, the splash still stays its 3 s before main opens
        advance(2700);
        assertNull(nextStarted());
        assertFalse(splash.isFinishing());
        advance(400);
        assertEquals(PerMainActivity.class, nextStartedClass());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aColdStartAfterStrictModeWentOffRunsTheDeferredStartUp() {
        // What a new process finds: the policy turned strict verify mode off in an earlier run.
        PolicyManager.get().getPreference("page_default").edit().putBoolean("strict_verify_mode", false).commit();
        VerifyModeManager.strictModeApplied = false;
        AppContext.sConfig = null;
        AppContext.initialized.set(false);

        ((App) app).onCreate();

        assertTrue(VerifyModeManager.strictModeApplied);
        assertTrue(AppContext.initialized.get());
    }

    @Test
    public void denyingTheAgreementClosesTheAppAndASecondLaunchSkipsIt() throws Exception {
        PerSplashActivity first = Robolectric.buildActivity(PerSplashActivity.class).setup().get();
        advance(200);
        first.findViewById(R.id.tv_deny).performClick();
        assertTrue(first.isFinishing());
        assertFalse(app.getSharedPreferences("splash", Context.MODE_PRIVATE).getBoolean("has_shown_policy", false));

        app.getSharedPreferences("splash", Context.MODE_PRIVATE).edit().putBoolean("has_shown_policy", true).commit();
        PerSplashActivity second = Robolectric.buildActivity(PerSplashActivity.class).setup().get();
        advance(200);
        assertNull(second.findViewById(R.id.tv_confirm));
        assertTrue(second.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PerSplashAdFragment);
        advance(3000);
        assertEquals(PerMainActivity.class, nextStartedClass());
    }

    // job 2: main screen
    @Test
    public void mainShowsTheNewsTabOnlyWhenThePolicyAndReviewModeAllowIt() throws Exception {
        PerMainActivity verified = startMain();
        assertEquals(1, verified.getBinding().viewPager.getAdapter().getItemCount());
        assertEquals(View.GONE, verified.getBinding().bottomNav.getVisibility());
        assertTrue(verified.getSupportFragmentManager().findFragmentByTag("f0") instanceof HomeFragment);

        App.isVerified = false;
        try {
            PolicyManager.get().getPreference("tabs_news_content").edit().putBoolean("key_enable", true).apply();
            PerMainActivity main = startMain();
            BottomNavigationView nav = main.getBinding().bottomNav;
            assertEquals(View.VISIBLE, nav.getVisibility());
            assertEquals(2, main.getBinding().viewPager.getAdapter().getItemCount());
            nav.setSelectedItemId(R.id.nav_news);
            advance(200);
            assertEquals(1, main.getBinding().viewPager.getCurrentItem());
            // both labels stay readable on the white bar, the selected one too
            for (int id : new int[] {R.id.nav_news, R.id.nav_home}) {
                TextView label = (TextView) findText(nav, nav.getMenu().findItem(id).getTitle().toString());
                assertTrue(ColorUtils.calculateContrast(label.getCurrentTextColor(), Color.WHITE) >= 3);
            }
            nav.setSelectedItemId(R.id.nav_home);
            assertEquals(0, main.getBinding().viewPager.getCurrentItem());
        } finally {
            App.isVerified = true;
        }
    }

    @Test
    public void protectionEnabledAWeekAgoIsAddedToTheTotalAtTheNextStart() throws Exception {
        SpUtils.putLong("protection_enable_time", System.currentTimeMillis() - 7 * 86400000L);
        startMain();
        assertEquals(0L, SpUtils.getLong("protection_enable_time", -1L));
        assertTrue(SpUtils.getLong("protection_total_time", 0L) > 0L);
    }

    @Test
    public void firstLaunchOpensTheSecurityCheckOnWifiAndBatterySavingOtherwise() throws Exception {
        PerMainActivity offWifi = Robolectric.buildActivity(PerMainActivity.class).setup().get();
        assertEquals(PerBatteryOptActivity.class, nextStartedClass());
        offWifi.finish();

        // only the first launch routes
        Robolectric.buildActivity(PerMainActivity.class).setup();
        assertNull(nextStarted());

        app.getSharedPreferences("fre_splash", Context.MODE_PRIVATE).edit().clear().commit();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        Robolectric.buildActivity(PerMainActivity.class).setup();
        Intent started = nextStarted();
        assertNotNull(started);
        assertTrue(started.getComponent().getClassName(),
                started.getComponent().getClassName().equals(PerSecCheckActivity.class.getName())
                        || started.getComponent().getClassName().endsWith("PerResultActivity"));
    }

    @Test
    public void backTwiceWithinTwoSecondsOpensTheExitPage() throws Exception {
        PerMainActivity main = startMain();
        main.onBackPressed();
        assertEquals("再次点击退出应用", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        // the app reads the wall clock: the last press is moved 2.1 s back
        Timestamps.lastReportTime -= 2100;
        main.onBackPressed();
        assertNull("a press more than 2 s after the last only warns", nextStarted());
        main.onBackPressed();
        assertEquals(PerAppExitActivity.class, nextStartedClass());
        assertTrue(main.isFinishing());
    }

    @Test
    public void theExitPageFinishesAfterItsTimeoutAndIgnoresBack() throws Exception {
        PerAppExitActivity exit = Robolectric.buildActivity(PerAppExitActivity.class).setup().get();
        exit.onBackPressed();
        advance(900);
        assertFalse(exit.isFinishing());
        advance(200);
        assertTrue(exit.isFinishing());
    }

    @Test
    public void thePermissionDialogLeadsToThePermissionRequest() throws Exception {
        PerMainActivity main = startMain();
        View confirm = findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了");
        assertNotNull(confirm);
        confirm.performClick();
        advance(200);
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PermissionsActivity.class.getName(), request.getComponent().getClassName());
    }

    // job 3: home panel
    @Test
    public void theFeatureListAndToolIconOpenTheirScreens() throws Exception {
        // the helper keeps the WifiManager it found first
        WifiManagerHelper.INSTANCE.getWifiManager().setWifiEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        PerMainActivity main = startMain();
        RecyclerView list = main.findViewById(R.id.function_list);
        assertEquals(4, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 2000);
        Class<?>[] expected = {PerWifiListActivity.class, PerPelvaTiaActivity.class, null, PerVelocityActivity.class};
        for (int i = 0; i < expected.length; i++) {
            if (expected[i] == null) {
                continue;
            }
            TimeHolder.lastTime = 0L;
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertEquals("row " + i, expected[i], nextStartedClass());
        }
        advance(600);
        main.findViewById(R.id.iv_tool).performClick();
        assertEquals(PerToolActivity.class, nextStartedClass());
    }

    @Test
    public void switchingProtectionOnRunsTheThreeStepsThenShowsTheProtectedPanel() throws Exception {
        PerMainActivity main = startMain();
        assertTrue(homeState(main) instanceof HomeStateExpansionFragment);
        assertEquals("开启安全防护", ((TextView) main.findViewById(R.id.tv_function_title)).getText().toString());
        main.findViewById(R.id.iv_security).performClick();
        advance(100);
        assertTrue(homeState(main) instanceof OptimizeFragment);
        assertFalse(ProtectionTimeUtil.isProtectedToday());
        advance(9000);
        assertTrue(homeState(main) instanceof HomeStateShrinkFragment);
        assertTrue(ProtectionTimeUtil.isProtectedToday());
        assertEquals("安全防护中", ((TextView) main.findViewById(R.id.tv_function_title)).getText().toString());
        assertEquals("网络安全防护中", ((TextView) main.findViewById(R.id.tv_state_title)).getText().toString());
    }

    @Test
    public void thePanelsLeftButtonChecksOrSwitchesProtectionOffAndTheOtherFoldsAndUnfolds() throws Exception {
        PerMainActivity main = startMain();
        View left = main.findViewById(R.id.layout_first);
        assertEquals("安全检测", ((TextView) left.findViewById(R.id.tv_second)).getText().toString());
        left.performClick();
        assertEquals(PerSecCheckActivity.class, nextStartedClass());

        // 展开 shows the feature list in the shrink state, 收起 goes back
        for (int i = 0; i < 2; i++) {
            advance(600);
            main.findViewById(R.id.layout_second).performClick();
            advance(600);
            boolean shrink = i % 2 == 0;
            assertTrue(shrink ? homeState(main) instanceof HomeStateShrinkFragment : homeState(main) instanceof HomeStateExpansionFragment);
            assertEquals(shrink ? View.VISIBLE : View.GONE, main.findViewById(R.id.function_list).getVisibility());
            assertEquals(shrink ? "收起" : "展开", ((TextView) main.findViewById(R.id.tv_first)).getText().toString());
        }

        main.findViewById(R.id.iv_security).performClick();
        advance(9000);
        assertTrue(ProtectionTimeUtil.isProtectedToday());
        left = main.findViewById(R.id.layout_first);
        assertEquals("关闭防护", ((TextView) left.findViewById(R.id.tv_second)).getText().toString());
        left.performClick();
        advance(2500);
        assertFalse(ProtectionTimeUtil.isProtectedToday());
        assertEquals("安全检测", ((TextView) left.findViewById(R.id.tv_second)).getText().toString());
        assertNull(nextStarted());
    }

    // job 4: hot start
    @Test
    public void backInFrontAfterMoreThanThirtySecondsOpensTheSplashAgain() throws Exception {
        PerMainActivity main = startMain();
        ProcessObservable observable = ProcessObservable.Companion.getInstance();
        HotStartAdManager hotStart = HotStartAdManager.Companion.getInstance();
        // the app reads the wall clock: the time it went to the background is moved back
        observable.getState().setValue(new CleanTask(State.BACKGROUND, null));
        hotStart.setLastBackgroundTime(hotStart.getLastBackgroundTime() - 29000);
        observable.getState().setValue(new CleanTask(State.FOREGROUND, new ArrayList<>(Arrays.asList(main))));
        assertNull(nextStarted());

        observable.getState().setValue(new CleanTask(State.BACKGROUND, null));
        hotStart.setLastBackgroundTime(hotStart.getLastBackgroundTime() - 31000);
        observable.getState().setValue(new CleanTask(State.FOREGROUND, new ArrayList<>(Arrays.asList(main))));
        Intent splash = nextStarted();
        assertEquals(PerSplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(PerMainActivity.class.getName() + ";", splash.getStringExtra("GOTO_MAIN_SOURCE"));
    }

    // job 5: in-app web page
    @Test
    public void theWebPageLoadsItsUrlAndClosesOnBack() throws Exception {
        NewsWebActivity.start(app, "隐私政策", "file:///android_asset/file/privacy_policy.html");
        Intent intent = nextStarted();
        NewsWebActivity page = Robolectric.buildActivity(NewsWebActivity.class, intent).setup().get();
        WebView web = findWebView(page.getWindow().getDecorView());
        assertEquals("file:///android_asset/file/privacy_policy.html", shadowOf(web).getLastLoadedUrl());
        assertNotNull(findText(page.getWindow().getDecorView(), "隐私政策"));
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
