package i.q.a.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenralix.policy.PolicyManager;
import com.quavomex.server.ctshelper.App;

import java.util.Objects;


import events.EventTracker;
import app.ads.presenter.AdsConfigLoader;

import org.json.JSONException;
import org.json.JSONObject;

public final class PolicyChangeReceiver extends BroadcastReceiver {

    public final App app;

    public PolicyChangeReceiver(App app) {
        this.app = app;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        long version = PolicyManager.get().getVersion();
        JSONObject json = new JSONObject();
        // low 32 bits hold the policy version, high 32 bits the policy group
        Integer policyVersion = Integer.valueOf((int) version);
        try {
            json.putOpt("policy_version", policyVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The high half gives the group. For example, version 0x0000000500000003 yields group 5
        // and version 3.
        Integer policyGroup = Integer.valueOf((int) (version >> 32));
        try {
            json.putOpt("policy_group", policyGroup);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.trackEvent("event_policy_changed", json);
        // The app reference must be non-null before the reloads below run.
        Objects.requireNonNull(this.app);
        // After the report, ads config and app state are reloaded from the new policy.
        AdsConfigLoader.loadAdsConfig();
        this.app.syncLazarusPause();
        this.app.updateIgnoreEvents();
        this.app.initAliveReport();
    }
}
