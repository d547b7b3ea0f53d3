/*
 * Records the device's SIM state and telephony support in the tracker preferences, then sleeps
 * five seconds before the thread ends.
 */
package sysinfo;

import android.telephony.TelephonyManager;
import android.util.Log;

import dorvovel.LogUtil;
import dorvovel.TrackerContext;

public class SimStatusTask implements Runnable {

    public SimStatusTask(WifiInfoReceiver receiver) {}

    @Override
    public void run() {
        TrackerContext context = TrackerContext.SingletonHolder.instance;
        TelephonyManager telephonyManager = (TelephonyManager) context.context.getSystemService("phone");
        int simStatus;
        if (telephonyManager != null) {
            int simState = telephonyManager.getSimState();
            Log.i("SystemInfo", "simStatus:" + simState);
            // an absent SIM (state 1) is stored as 2, any other state as 1
            boolean simAbsent = true;
            if (simState != 1) {
                simAbsent = false;
            }
            // For example state 1 gives 1 + 1 = 2, and any other state gives 0 + 1 = 1.
            simStatus = (simAbsent ? 1 : 0) + 1;
        } else {
            Log.i("SystemInfo", "TelephonyManager is null");
            // A missing telephony manager is stored the same way as an absent SIM.
            simStatus = 2;
        }
        // commit writes synchronously, which runs on this worker thread rather than the broadcast
        // caller.
        context.getPrefs().edit().putInt("sim_status", simStatus).commit();
        LogUtil.log("updateSimStatus:" + simStatus);
        // Stays 2 unless the telephony feature is declared or, when that query throws, a telephony
        // service exists; either gives 1.
        int status = 2;
        if (context.context != null) {
            try {
                boolean hadTel = context.context.getPackageManager().hasSystemFeature("android.hardware.telephony");
                Log.i("SystemInfo", "hadTel:" + hadTel);
                if (hadTel) {
                    status = 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (context.context.getSystemService("phone") != null) {
                    status = 1;
                }
            }
            context.getPrefs().edit().putInt("telphone_status", status).commit();
            LogUtil.log("updateTelphoneStatus:" + status);
        }
        // The sleep keeps the thread alive, so the receiver's isAlive check starts no new run
        // during these five seconds.
        try {
            Thread.sleep(5000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
