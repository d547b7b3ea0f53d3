/*
 * Click handler for an insert dialog's close control. It dismisses the owner's dialog, then
 * reports the dismissal through the outer ad's listener holder.
 */
package ads.pangle;

import android.view.View;

public final class CloseListener implements View.OnClickListener {
    public final NativeInsertAd.InsertDialog owner;

    public CloseListener(NativeInsertAd.InsertDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        NativeInsertAd.InsertDialog insertDialog = owner;
        insertDialog.dialog.dismiss();
        insertDialog.outer.listenerHolder.notifyDismissed();
    }
}
