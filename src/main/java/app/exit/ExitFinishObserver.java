/*
 * Closes the held PerAppExitActivity whenever the observed LiveData emits; the emitted value, null
 * included, is never read.
 */
package app.exit;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.quavomex.server.ctshelper.function.exit.PerAppExitActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ExitFinishObserver implements Observer {
    public final PerAppExitActivity activity;

    @Override
    public final void onChanged(Object value) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Runs on every emission, so a repeated signal calls finish again on an activity that is
        // already finishing.
        activity.finish();
    }

    public ExitFinishObserver(PerAppExitActivity activity) {
        this.activity = activity;
    }
}
