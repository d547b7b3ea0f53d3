/*
 * Relays a click on another view to the captured itemView through callOnClick, so that view's own
 * click listener runs.
 */
package app.home.main;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ItemViewClickListener implements View.OnClickListener {

    public final View itemView;

    @Override
    public final void onClick(View view) {
        View itemView = this.itemView;
        Intrinsics.checkNotNullParameter(itemView, "$itemView");
        itemView.callOnClick();
    }

    public ItemViewClickListener(View itemView) {
        this.itemView = itemView;
    }
}
