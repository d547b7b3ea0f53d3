/*
 * Logs an analytics event and opens the app-permissions page in the in-app web activity with a
 * fixed title.
 */
package app.setting.click;

import android.view.View;

import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.function.outside.NewsWebActivity;
import com.quavomex.server.ctshelper.function.setting.PerSettingActivity;
import events.EventTracker;

public final class AppPermissionClickListener implements View.OnClickListener {
    public final PerSettingActivity activity;

    public AppPermissionClickListener(PerSettingActivity perSettingActivity) {
        this.activity = perSettingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        PerSettingActivity owner = this.activity;
        EventTracker.track("event_application_authority_click");
        // The URL comes from a string resource read on each click, so it follows the active
        // resource configuration.
        NewsWebActivity.start(owner, "应用权限", owner.getResources().getString(R.string.app_perssions_url));
    }
}
