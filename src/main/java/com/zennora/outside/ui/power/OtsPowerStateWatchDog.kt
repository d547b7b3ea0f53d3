package com.zennora.outside.ui.power

import app.lib.AppContext
import i.p.b.dialog.OutsideDialogHelper
import outside.power.dialog.BatteryUtils.batteryLevel
import outside.power.dialog.BatteryUtils.isCharging
import outside.power.dialog.BatteryUtils.isKeyguardLocked
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 轮询充电状态，在充电开始/结束时记录时间与电量
 */
suspend fun CoroutineScope.startLoopPolling() {
    try {
        while (isActive) {
            // Default 3 (nothing stored yet) matches neither 1 nor 2, so the first poll only
            // records the current state. After that, 1 means last seen charging and 2 means last
            // seen not charging.
            val state = OtsPowerSpUtil.getIntSetting("power_charging_state", 3)
            if (isCharging(AppContext.getAppContext())) {
                // Only a change from not charging to charging records the start time and battery
                // level. The dialog appears only when the keyguard is not locked.
                if (state == 2) {
                    OtsPowerSpUtil.getSharedPreferences().edit().putLong("power_charging_start", System.currentTimeMillis()).apply()
                    OtsPowerSpUtil.putIntSetting("battery_level_start", batteryLevel(AppContext.getAppContext()))
                    if (!isKeyguardLocked(AppContext.getAppContext())) {
                        OutsideDialogHelper.INSTANCE.showStateDialog("STATE_CHOOSE")
                    }
                }
                OtsPowerSpUtil.putIntSetting("power_charging_state", 1)
            } else {
                // Charging ending is the mirror case: it records the end time and battery level,
                // and shows the finish dialog if the keyguard is not locked.
                if (state == 1) {
                    OtsPowerSpUtil.getSharedPreferences().edit().putLong("power_charging_end", System.currentTimeMillis()).apply()
                    OtsPowerSpUtil.putIntSetting("battery_level_end", batteryLevel(AppContext.getAppContext()))
                    if (!isKeyguardLocked(AppContext.getAppContext())) {
                        OutsideDialogHelper.INSTANCE.showStateDialog("STATE_FINISH")
                    }
                }
                OtsPowerSpUtil.putIntSetting("power_charging_state", 2)
            }

            // Polls every two seconds. This is also the point where cancellation is seen, and the
            // catch below then ends the loop.
            delay(2000L)
        }
    } catch (t: Throwable) {
        // 出现异常（包括协程被取消）时结束轮询
    }
}
