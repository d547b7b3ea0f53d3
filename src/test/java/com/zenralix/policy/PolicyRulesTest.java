package com.zenralix.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quavomex.server.ctshelper.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The policy rules the ad slots and popups rest on: an unset key gives the caller's default, and a
 * slot's interval gates it until it has passed since the last stamp.
 */
@RunWith(RobolectricTestRunner.class)
public class PolicyRulesTest {

    @Test
    public void unsetKeysGiveTheCallersDefaults() {
        // The app starts the policy and reads review mode from it: unset means review mode on.
        assertTrue(App.isVerified);
        PolicyPreferences page = PolicyManager.get().getPreference("splash_express");
        assertFalse(page.getBoolean("key_enable", false));
        assertNull(page.getTimeInterval("key_interval"));
        assertEquals(0L, PolicyManager.get().getVersion());
    }

    @Test
    public void intervalGatesUntilItHasPassedSinceTheStamp() {
        PolicyPreferences page = PolicyManager.get().getPreference("switch_tab_standalone");
        page.edit().putLong("key_interval", 60_000L).commit();
        // Never stamped: the slot may show.
        assertTrue(page.getTimeInterval("key_interval").isIntervalExpired());

        page.edit().updateTimeIntervalTimeStamp("key_interval").commit();
        assertFalse(page.getTimeInterval("key_interval").isIntervalExpired());

        page.edit().putLong("key_interval", 0L).commit();
        assertTrue(page.getTimeInterval("key_interval").isIntervalExpired());
    }
}
