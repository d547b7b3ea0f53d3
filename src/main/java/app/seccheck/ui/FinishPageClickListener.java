/*
 * Opens PerPelvaTiaActivity with the tag "finish_page" and then finishes the current activity, so
 * the current page is removed from the back stack. SecCheckHeaderProvider attaches it to the
 * header's action button.
 */
package app.seccheck.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.quavomex.server.ctshelper.function.hardwareac.PerPelvaTiaActivity;

public final class FinishPageClickListener implements View.OnClickListener {
    public final FragmentActivity activity;

    public FinishPageClickListener(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FragmentActivity fragmentActivity = this.activity;
        PerPelvaTiaActivity.Companion.start(fragmentActivity, "finish_page");
        fragmentActivity.finish();
    }
}
