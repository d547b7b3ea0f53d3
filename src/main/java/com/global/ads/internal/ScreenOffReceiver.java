package com.global.ads.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lazarus.ExternalActivityManager;
import com.zenralix.policy.PolicyManager;

/**
 * Opens the lock screen when the screen goes off. Held back in review mode (the policy's
 * key_is_verify, true by default) as the outside popups are. App registers it: SCREEN_OFF reaches
 * no receiver declared in the manifest.
 */
public final class ScreenOffReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!PolicyManager.get().getPreference("page_default").getBoolean("key_is_verify", true)) {
            ExternalActivityManager.q(context).startExternalActivity(new Intent(context, LockScreenActivity.class), null);
        }
    }
}
