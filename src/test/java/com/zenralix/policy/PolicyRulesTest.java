package com.zenralix.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quavomex.server.ctshelper.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import policy.proto.PolicyResponse;
import policy.proto.ValueType;

/**
 * The policy rules the ad slots and popups rest on: an unset key gives the caller's default, and a
 * slot's interval gates it until it has passed since the last stamp, and an item the user may
 * override follows the policy until the user sets it.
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

    @Test
    public void anOverridableItemFollowsThePolicyUntilTheUserSetsIt() {
        PolicyManager policy = PolicyManager.get();
        PolicyPreferences page = policy.getPreference("page_default");
        policy.apply(overridable(1L, 1));
        policy.apply(overridable(2L, 2));
        assertEquals(2, page.getInt("key_overridable", 0));

        page.edit().putInt("key_overridable", 5).commit();
        policy.apply(overridable(3L, 3));
        assertEquals(5, page.getInt("key_overridable", 0));
    }

    private static PolicyResponse overridable(long version, int value) {
        PolicyResponse.Item item = new PolicyResponse.Item();
        item.key = "key_overridable";
        item.valueType = ValueType.int32Value.number;
        item.intValue = value;
        item.userOverride = true;
        PolicyResponse response = new PolicyResponse();
        response.version = version;
        response.items = new PolicyResponse.Item[]{item};
        return response;
    }
}
