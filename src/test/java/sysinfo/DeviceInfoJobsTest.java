package sysinfo;

import static com.quavomex.server.ctshelper.cleanlib.TestMediaStoreKt.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import dorvovel.TrackerContext;
import events.EventTracker;
import i.q.a.app.VerifyModeManager;

/**
 * Device facts: once the tracker runs, the Wi-Fi and SIM broadcasts keep its Wi-Fi and SIM facts.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoJobsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        VerifyModeManager.initialized = false;
        VerifyModeManager.strictModeApplied = false;
        EventTracker.tracker = null;
    }

    @Test
    public void wifiAndSimBroadcastsKeepTheTrackersFacts() throws Exception {
        // The agreement's deferred start-up starts the tracker with its receiver.
        VerifyModeManager.INSTANCE.onPolicyAgreed();
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences facts = TrackerContext.SingletonHolder.instance.getPrefs();

        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID("HomeNet");
        shadowOf(wifiInfo).setBSSID("11:22:33:44:55:66");
        NetworkInfo networkInfo = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, networkInfo)
                .putExtra(WifiManager.EXTRA_WIFI_INFO, wifiInfo));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("11:22:33:44:55:66", facts.getString("bssid", null));
        assertTrue(facts.getString("ssid", "").contains("HomeNet"));

        // Wi-Fi switched off: the network is no longer known.
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("unknown", facts.getString("ssid", null));

        // No SIM in a phone: SIM status 2 (absent), telephony 1 (present).
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.telephony", true);
        app.sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED"));
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(5_000L, () -> facts.getInt("telphone_status", 0) != 0);
        assertEquals(2, facts.getInt("sim_status", 0));
        assertEquals(1, facts.getInt("telphone_status", 0));
    }
}
