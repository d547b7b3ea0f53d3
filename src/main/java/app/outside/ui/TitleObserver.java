/*
 * Copies each non-null ResultState from resultLive into the fragment's title and subtitle views;
 * because the listeners republish one mutable instance, each emission reads its current fields.
 */
package app.outside.ui;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class TitleObserver implements Observer {
    public final OutsideDialogFragment owner;

    public TitleObserver(OutsideDialogFragment outsideDialogFragment) {
        this.owner = outsideDialogFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        OutsideDialogFragment this_scopedTitle = this.owner;
        OutsideViewModel.ResultState resultState = (OutsideViewModel.ResultState) obj;
        Intrinsics.checkNotNullParameter(this_scopedTitle, "this$0");
        // A null value leaves both texts unchanged.
        if (resultState != null) {
            this_scopedTitle.getBinding().optTitleText.setText(resultState.title);
            this_scopedTitle.getBinding().optSubtitleText.setText(resultState.subtitle);
        }
    }
}
