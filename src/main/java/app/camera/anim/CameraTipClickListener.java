/*
 * Opens the tip page from any clicked view: it logs a tracking event, then starts
 * PerCameraTipActivity with the view's own context.
 */
package app.camera.anim;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quavomex.server.ctshelper.function.camera.PerCameraTipActivity;

import events.EventTracker;

import kotlin.jvm.internal.Intrinsics;

public final class CameraTipClickListener implements View.OnClickListener {
    /**
     * It keeps no state, so this single instance can be shared by every view it is set on.
     */
    public static final CameraTipClickListener INSTANCE = new CameraTipClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "it.context");
        Intrinsics.checkNotNullParameter(context, "context");
        EventTracker.onEvent("event_network_devices_course_click");
        context.startActivity(new Intent(context, PerCameraTipActivity.class));
    }
}
