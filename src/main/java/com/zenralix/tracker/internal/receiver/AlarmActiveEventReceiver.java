/*
 * Handles a broadcast whose action is the app's package name followed by ".action.report". It logs
 * the action and package for every broadcast, then, for the matching action only, casts the
 * tracker from EventTracker to TrackerImpl and calls trackActive.
 */
package com.zenralix.tracker.internal.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import events.EventTracker;
import lib.core.tracker.Tracker;
import lib.core.tracker.impl.TrackerImpl;
import dorvovel.LogUtil;

public class AlarmActiveEventReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.log("AlarmActiveEventReceiver Action:" + intent.getAction());
        LogUtil.log("AlarmActiveEventReceiver ApplicationId:" + context.getPackageName());
        if (TextUtils.equals(intent.getAction(), context.getPackageName() + ".action.report")) {
            Tracker eventTracker = EventTracker.getTracker();
            // With no tracker available, the matching broadcast is only logged and nothing is
            // reported.
            if (null != eventTracker) {
                LogUtil.log("AlarmActiveEventReceiver trackActive");
                ((TrackerImpl) eventTracker).trackActive();
            }
        }
    }
}
