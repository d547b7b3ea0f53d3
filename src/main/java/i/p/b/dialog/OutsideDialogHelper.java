package i.p.b.dialog;

import android.app.Application;
import android.content.Intent;

import com.lazarus.ExternalActivityManager;
import com.zenralix.policy.PolicyManager;
import com.zennora.outside.ui.outside.OtsOutsideDialogActivity;


import app.lib.AppContext;

public final class OutsideDialogHelper {

    public static final OutsideDialogHelper INSTANCE = new OutsideDialogHelper();

    /**
     * Default-argument bridge. Mask bit 2 defaults pkgName to "", bit 4 defaults state to
     * "STATE_CHOOSE", and bit 8 forces verification. For example, 14 sets all three, while 12
     * keeps the given pkgName.
     */
    public static void showDialogWithDefaults(OutsideDialogHelper outsideDialogHelper, int module, String pkgName, String state, boolean checkVerify, int mask) {
        // bits of mask select the default value of the matching argument
        if ((mask & 2) != 0) {
            pkgName = "";
        }
        if ((mask & 4) != 0) {
            state = "STATE_CHOOSE";
        }
        boolean verify = (mask & 8) != 0 ? true : checkVerify;
        // While verification applies, nothing is shown as long as the policy's key_is_verify is
        // true, which is its default.
        if (verify && PolicyManager.get().getPreference("page_default").getBoolean("key_is_verify", true)) {
            return;
        }
        Application application = AppContext.getAppContext();
        Intent intent = new Intent(application, OtsOutsideDialogActivity.class);
        intent.putExtra("module", module);
        intent.putExtra("PackageName", pkgName);
        intent.putExtra("extra_state", state);
        // Required when starting from the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        outsideDialogHelper.startActivity(intent);
    }

    private final void startActivity(Intent intent) {
        try {
            ExternalActivityManager.q(AppContext.getAppContext()).startExternalActivity(intent, null);
        } catch (Exception e) {
            // A failed launch is dropped silently unless the config's enabled flag is set.
            if (AppContext.getConfig().enabled) {
                throw e;
            }
        }
    }

    public final void showStateDialog(String state) {
        // Mask 10 defaults pkgName and forces verification but keeps the given state.
        showDialogWithDefaults(this, 5, null, state, false, 10);
    }
}
