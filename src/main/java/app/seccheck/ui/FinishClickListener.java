/*
 * Closes the security check activity when clicked. NetworkErrorObserver sets it as the button
 * action of its error dialog, so confirming the error ends the page.
 */
package app.seccheck.ui;

import android.view.View;

import com.quavomex.server.ctshelper.function.seccheck.PerSecCheckActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final PerSecCheckActivity activity;

    public FinishClickListener(PerSecCheckActivity perSecCheckActivity) {
        this.activity = perSecCheckActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PerSecCheckActivity perSecCheckActivity = this.activity;
        perSecCheckActivity.finish();
    }
}
