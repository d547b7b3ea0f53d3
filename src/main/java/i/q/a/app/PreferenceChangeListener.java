package i.q.a.app;

import android.content.SharedPreferences;

import com.quavomex.server.ctshelper.App;
import com.quavomex.server.ctshelper.function.networkevaluation.scan.PerMacVendorHelperKt;
import com.zenralix.matrix.MatrixPreferencesUtil;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import app.lib.AppContext;
import ads.AdsSdk;
import arp.neighbor.MacVendorLookup;
import app.runtime.ContextHolder;
import app.util3.Logger;

/**
 * Watches policy preference changes and runs the deferred initialization once strict verify mode
 * is turned off.
 */
public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final PreferenceChangeListener INSTANCE = new PreferenceChangeListener();

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        VerifyModeManager verifyModeManager = VerifyModeManager.INSTANCE;
        Logger.INSTANCE.debug("mars", Intrinsics.stringPlus("receive sp changed key is ", key));
        // A null key, as sent when the preferences are cleared, is treated as a change to every
        // key.
        if (key == null ? true : Intrinsics.areEqual(key, "strict_verify_mode")) {
            // Both keys default to true here, so a missing value counts as still on and does
            // nothing.
            if (sharedPreferences.getBoolean("strict_verify_mode", true)) {
                return;
            }
            VerifyModeManager verifyModeManager2 = VerifyModeManager.INSTANCE;
            Logger.INSTANCE.debug("mars", Intrinsics.stringPlus("receive strict changed ", Boolean.valueOf(verifyModeManager2.isStrictVerifyMode())));
            // The lock and the flag make the deferred setup run only once, even when several
            // change events arrive.
            synchronized (verifyModeManager2) {
                if (!VerifyModeManager.strictModeApplied) {
                    VerifyModeManager.strictModeApplied = true;
                    App app = App.getInstance();
                    ContextHolder.appContext = app;
                    // MAC vendor data is loaded only while the map is still empty.
                    if (MacVendorLookup.vendorMap.isEmpty()) {
                        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
                            PerMacVendorHelperKt.loadVendorTable();
                            return Unit.INSTANCE;
                        });
                        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
                            PerMacVendorHelperKt.loadAliasTable();
                            return Unit.INSTANCE;
                        });
                    }
                    AdsSdk.initializeAttribute();
                    MatrixPreferencesUtil.setPermissionGranted(App.getInstance().getApplicationContext(), true);
                    App.getInstance().initBugly();
                    AppContext.pending.set(false);
                    AppContext.initOnDemand();
                }
            }
            // Called on every strict-off event. initByAndroidId guards its own one-time work.
            verifyModeManager2.initByAndroidId();
        } else if ((key == null ? true : Intrinsics.areEqual(key, "disable_android_id"))
                && !sharedPreferences.getBoolean("disable_android_id", true)) {
            // Reached only for a non-null key other than strict_verify_mode, because a null key
            // always takes the first branch.
            VerifyModeManager verifyModeManager3 = VerifyModeManager.INSTANCE;
            Logger.INSTANCE.debug("mars", Intrinsics.stringPlus("receive disable android id changed ", Boolean.valueOf(verifyModeManager3.isAndroidIdDisabled())));
            verifyModeManager3.initByAndroidId();
        }
    }
}
