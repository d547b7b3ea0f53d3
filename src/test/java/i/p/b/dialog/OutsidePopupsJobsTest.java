package i.p.b.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.function.hardwareac.PerPelvaTiaActivity;
import com.zennora.outside.ui.outside.OtsOutsideDialogActivity;
import com.zennora.outside.ui.power.OtsPowerSpUtil;
import com.zenralix.policy.PolicyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ads.view.CarouselFragment;
import app.allevex.WifiSsidGuard;
import app.lib.AppContext;
import i.p.b.prefs.PrefsHolder;

/**
 * The outside popups, each started by the broadcast or timer the app listens for, and the rules
 * they rest on: the once-an-hour Wi-Fi guard, the verify gate, the charging watchdog's states.
 */
@RunWith(RobolectricTestRunner.class)
public class OutsidePopupsJobsTest {

    private Application app;
    private final List<ActivityController<?>> opened = new ArrayList<>();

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

    private void assertOpened(Class<?> page) {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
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
    public void lockScreenQuickActionOpensItsPageAndClosesTheLockScreen() {
        // The lock state and battery come on sticky broadcasts, whose actions the code decodes
        // from empty literals.
        app.sendStickyBroadcast(new Intent(""));
        FragmentActivity lockScreen = open(FragmentActivity.class, null);
        lockScreen.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new CarouselFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView actions = lockScreen.findViewById(R.id.ls_recycler_view);
        assertEquals(3, actions.getAdapter().getItemCount());
        View hardware = actions.getChildAt(0);
        assertEquals(app.getString(R.string.per_ls_fun_hardware),
                ((TextView) hardware.findViewById(R.id.ls_fun_title)).getText().toString());
        hardware.findViewById(R.id.tv_start).performClick();
        assertOpened(PerPelvaTiaActivity.class);
        assertTrue(lockScreen.isFinishing());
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
}
