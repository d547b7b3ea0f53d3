/*
 * Handles a tap on the dialog's accelerate control: it logs the click event, runs the configured
 * accelerate action with the dialog's context, and then closes the dialog by simulating a tap on
 * its close icon.
 */
package app.outside.ui;

import android.content.Context;
import android.view.View;

import events.EventTracker;
import app.lib.AppContext;
import app.lib.config.ContextAction;

import kotlin.jvm.internal.Intrinsics;

public final class AccelerateClickListener implements View.OnClickListener {
    public final WifiStateDialog owner;

    public AccelerateClickListener(WifiStateDialog wifiStateDialog) {
        this.owner = wifiStateDialog;
    }

    @Override
    public final void onClick(View view) {
        WifiStateDialog this_clickAccelerate = this.owner;
        Intrinsics.checkNotNullParameter(this_clickAccelerate, "this$0");
        Intrinsics.checkNotNullParameter("event_network_acceleration_click", "name");
        EventTracker.onEvent("event_network_acceleration_click");
        Context context = this_clickAccelerate.getContext();
        // getContext returns null once the fragment is detached, so the action is skipped then,
        // but the close step below still runs.
        if (context != null) {
            ContextAction action = AppContext.getConfig().accelerateAction;
            if (action != null) {
                action.apply(context);
            }
        }
        this_clickAccelerate.getBinding().closeIcon.callOnClick();
    }
}
