/*
 * Turns a click into a confirm call on the owning HomeStateExpansionFragment's functionListener.
 */
package app.home.main;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderClickListener implements View.OnClickListener {
    public final HomeStateExpansionFragment owner;

    @Override
    public final void onClick(View view) {
        HomeStateExpansionFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // The listener is read at click time, so one set later still receives clicks. When it is
        // null, the click is ignored.
        ActionCallback listener = owner.functionListener;
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public HeaderClickListener(HomeStateExpansionFragment owner) {
        this.owner = owner;
    }
}
