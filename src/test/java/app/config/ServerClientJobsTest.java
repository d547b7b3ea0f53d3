package app.config;

import static com.quavomex.server.ctshelper.cleanlib.TestMediaStoreKt.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.quavomex.server.ctshelper.utils.ReportKeyEventUtils;
import com.zenralix.policy.PolicyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import app.config.proto.RequestEnvelope;
import standin.StandInServer;

/**
 * The server client: each request goes in the envelope with the device and client facts, without
 * the device ids while strict verify mode is on; only the maker's own host is pinned.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerClientJobsTest {
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().pointApp();
        app = RuntimeEnvironment.getApplication();
        DeviceProfile.instance = null;
        ReportKeyEventUtils.INSTANCE.setReportedEvents(new HashSet<>());
        ReportKeyEventUtils.INSTANCE.setReportUrl(server.url("/cm/addiction-report"));
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void envelopeLeavesDeviceIdsOutInStrictVerifyMode() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("460001234567890");

        // As installed, strict verify mode is on.
        ReportKeyEventUtils.INSTANCE.reportKeyEvent("4", app);
        RequestEnvelope strict = next();
        assertEquals("", strict.deviceInfo.androidId);
        assertEquals("", strict.deviceInfo.imsi);
        assertEquals("", strict.deviceInfo.macAddress);
        assertEquals(app.getPackageName(), strict.clientInfo.packageName);
        assertFalse(strict.deviceInfo.model.isEmpty());

        // The policy ends strict verify mode.
        PolicyManager.get().updateNow(null);
        waitFor(10_000L, () -> PolicyManager.get().getVersion() == server.api.policy.version);
        shadowOf(Looper.getMainLooper()).idle();
        server.api.envelopes.clear();

        ReportKeyEventUtils.INSTANCE.reportKeyEvent("5", app);
        RequestEnvelope open = next();
        assertEquals("0123456789abcdef", open.deviceInfo.androidId);
        assertEquals("460001234567890", open.deviceInfo.imsi);

        // The maker's API host stays pinned; other hosts, such as this stand-in, are not.
        assertFalse(ProtoHttpClient.httpClient.certificatePinner().findMatchingPins("report.api-host.example").isEmpty());
        assertTrue(ProtoHttpClient.httpClient.certificatePinner().findMatchingPins("127.0.0.1").isEmpty());
    }

    private RequestEnvelope next() throws InterruptedException {
        RequestEnvelope envelope = server.api.envelopes.poll(10, TimeUnit.SECONDS);
        assertNotNull("no request reached the server", envelope);
        return envelope;
    }
}
