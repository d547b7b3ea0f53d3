package i.q.a.app;

import android.content.Context;

import com.quavomex.server.ctshelper.function.hardwareac.PerPelvaTiaActivity;


import app.lib.config.ContextAction;

/**
 * Opens the hardware optimizing screen with "lock_screen" as its source tag.
 */
public final class LockScreenOptingLauncher implements ContextAction {
    @Override // app.lib.config.ContextAction
    public void apply(Context context) {
        PerPelvaTiaActivity.Companion.start(context, "lock_screen");
    }
}
