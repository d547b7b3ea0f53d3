/*
 * Logs each button press on the open-or-install dialog as one "showOpenOrInstallAppDialog" event.
 * The press is keyed by a "buttonType" parameter, and the activity adds its dialog-type parameter
 * to the same params before logging.
 */
package app.home.main;

import analytics.EventParams;
import events.EventTracker;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.quavomex.server.ctshelper.function.main.PerMainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AppDialogClickListener implements GDTAppDialogClickListener {
    public final PerMainActivity activity;

    @Override
    public final void onButtonClick(int buttonType) {
        PerMainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Button 1 is logged as "Confirm" and 2 as "Cancel". Any other value is logged as its
        // number, so 3 becomes "3".
        if (buttonType != 1) {
            if (buttonType != 2) {
                EventParams builder = new EventParams();
                builder.put("buttonType", String.valueOf(buttonType));
                Intrinsics.checkNotNullExpressionValue(builder, "build");
                // The activity's parameter is added after buttonType, so both end up in the same
                // event's params.
                activity.addDialogTypeParam(builder);
                EventTracker.logEventWithParams("showOpenOrInstallAppDialog", builder.params);
            } else {
                EventParams builder = new EventParams();
                builder.put("buttonType", "Cancel");
                Intrinsics.checkNotNullExpressionValue(builder, "build");
                activity.addDialogTypeParam(builder);
                EventTracker.logEventWithParams("showOpenOrInstallAppDialog", builder.params);
            }
        } else {
            EventParams builder = new EventParams();
            builder.put("buttonType", "Confirm");
            Intrinsics.checkNotNullExpressionValue(builder, "build");
            activity.addDialogTypeParam(builder);
            EventTracker.logEventWithParams("showOpenOrInstallAppDialog", builder.params);
        }
    }

    public AppDialogClickListener(PerMainActivity activity) {
        this.activity = activity;
    }
}
