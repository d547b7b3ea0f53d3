/*
 * Turns a click into a confirm call on the owning HomeStateShrinkFragment's functionListener.
 */
package app.home.main;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class FooterClickListener implements View.OnClickListener {
    public final HomeStateShrinkFragment owner;

    @Override
    public final void onClick(View view) {
        HomeStateShrinkFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // The listener is read at click time, so one set after this listener was attached still
        // receives the click. When it is null, the click does nothing.
        ActionCallback listener = owner.functionListener;
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public FooterClickListener(HomeStateShrinkFragment owner) {
        this.owner = owner;
    }
}
