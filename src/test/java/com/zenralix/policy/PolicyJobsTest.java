package com.zenralix.policy;

import static com.quavomex.server.ctshelper.cleanlib.TestMediaStoreKt.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.quavomex.server.ctshelper.R;
import com.zenralix.attribute.UpdatePolicyUtilsKt;
import com.zenralix.matrix.MatrixPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import ads.AdsSdk;
import app.config.DeviceProfile;
import app.lib.AppContext;
import events.EventTracker;
import i.q.a.app.VerifyModeManager;
import policy.proto.PolicyRequest;
import standin.StandInServer;

/**
 * The policy: an update fetches it from the policy server and changes the switches the app reads
 * (ads, review and strict verify mode, popup mask), ending strict verify mode runs the deferred
 * start-up; the debug screen puts the bundled default policy in force.
 */
@RunWith(RobolectricTestRunner.class)
public class PolicyJobsTest {
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().pointApp();
        app = RuntimeEnvironment.getApplication();
        DeviceProfile.instance = null;
        // A fresh process: the deferred start-up has not run.
        VerifyModeManager.initialized = false;
        VerifyModeManager.strictModeApplied = false;
        EventTracker.tracker = null;
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void updateFetchesThePolicyAndChangesTheSwitches() throws Exception {
        PolicyPreferences page = PolicyManager.get().getPreference("page_default");
        assertTrue(page.getBoolean("key_is_verify", true));
        assertTrue(VerifyModeManager.INSTANCE.isStrictVerifyMode());
        assertTrue(MatrixPreferencesUtil.isStrictVerifyMode(app));
        assertNull(EventTracker.getTracker());

        UpdatePolicyUtilsKt.updatePolicy(null);
        PolicyRequest request = server.api.policyRequests.poll(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals(0L, request.version);
        awaitVersion(server.api.policy.version);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(page.getBoolean("key_is_verify", true));
        assertEquals(3, page.getInt("key_hybrid_popup_mask", 0));
        assertNotNull(PolicyManager.get().getPreference("page_ads_configuration").getByteArray("key_ads_configuration", null));
        // The app took the new ad configuration (PolicyChangeReceiver).
        assertEquals(server.api.policy.version, AdsSdk.sdkContext.policyVersion);
        // The strict switch went on to the matrix library, which the server client asks.
        assertFalse(MatrixPreferencesUtil.isStrictVerifyMode(app));
        // Strict verify mode is over: the deferred start-up ran (tracker, outside popups' start).
        assertFalse(VerifyModeManager.INSTANCE.isStrictVerifyMode());
        assertTrue(VerifyModeManager.initialized);
        assertNotNull(EventTracker.getTracker());
        assertFalse(AppContext.pending.get());
    }

    @Test
    public void debugScreenLoadsTheDefaultPolicy() {
        AdConfigurationActivity activity = Robolectric.buildActivity(AdConfigurationActivity.class).setup().get();
        activity.findViewById(R.id.btn_load_default_policy).performClick();

        assertEquals(1L, PolicyManager.get().getVersion());
        PolicyPreferences page = PolicyManager.get().getPreference("page_default");
        assertFalse(page.getBoolean("key_is_verify", true));
        assertEquals(3, page.getInt("key_hybrid_popup_mask", 0));
        assertEquals(app.getString(R.string.policy_version, 1, 0),
                ((TextView) activity.findViewById(R.id.tv_policy_version)).getText().toString());
    }

    private static void awaitVersion(long version) {
        waitFor(10_000L, () -> PolicyManager.get().getVersion() == version);
    }
}
