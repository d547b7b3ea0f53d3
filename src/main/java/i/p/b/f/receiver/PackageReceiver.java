package i.p.b.f.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.lib.config.ScanPageConfig;
import i.p.b.dialog.OutsideDialogHelper;

/**
 * Reacts to package install and removal broadcasts. Which of the two actions it listens for is
 * chosen by the config flags at construction.
 */
public final class PackageReceiver extends BroadcastReceiver {

    public static volatile PackageReceiver instance;

    public IntentFilter filter;

    /**
     * Flag 1 enables PACKAGE_ADDED and flag 2 enables PACKAGE_REMOVED. With neither set, the
     * filter has no actions and matches nothing.
     */
    public PackageReceiver(ScanPageConfig config, DefaultConstructorMarker marker) {
        IntentFilter intentFilter = new IntentFilter();
        filter = intentFilter;
        if (config.hasFlag(1)) {
            intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        }
        if (config.hasFlag(2)) {
            intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        }
        // Package broadcasts carry a "package:" data URI, so without this scheme the filter would
        // not match them.
        intentFilter.addDataScheme("package");
        intentFilter.setPriority(Integer.MAX_VALUE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or a null action is ignored.
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            return;
        }
        // Removal opens module 2 with no package name. Install passes the package name to module
        // 4.
        if (Intrinsics.areEqual(action, "android.intent.action.PACKAGE_REMOVED")) {
            OutsideDialogHelper.showDialogWithDefaults(OutsideDialogHelper.INSTANCE, 2, null, null, false, 14);
        } else if (Intrinsics.areEqual(action, "android.intent.action.PACKAGE_ADDED")) {
            String dataString = intent.getDataString();
            if (!TextUtils.isEmpty(dataString)) {
                // data string has the form "package:<name>"
                int startIndex = (StringsKt.indexOf(dataString, ":", 0, false) + 1);
                String substring = dataString.substring(startIndex);
                Log.d("PackageReceiver", Intrinsics.stringPlus("packageName ", substring));
                OutsideDialogHelper.showDialogWithDefaults(OutsideDialogHelper.INSTANCE, 4, substring, null, false, 12);
            } else {
                Log.d("PackageReceiver", "intent data string is empty");
            }
        } else {
            Log.d("PackageReceiver", action);
        }
    }
}
