/*
 * Logs an analytics event and opens the third-party services list in the in-app web activity with
 * a fixed title.
 */
package app.setting.click;

import android.view.View;

import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.function.outside.NewsWebActivity;
import com.quavomex.server.ctshelper.function.setting.PerSettingActivity;
import events.EventTracker;

public final class ThirdPartyListClickListener implements View.OnClickListener {
    public final PerSettingActivity activity;

    public ThirdPartyListClickListener(PerSettingActivity perSettingActivity) {
        this.activity = perSettingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        PerSettingActivity owner = this.activity;
        EventTracker.track("event_third_party_service_click");
        // The URL comes from a string resource read on each click, so it follows the active
        // resource configuration.
        NewsWebActivity.start(owner, "第三方服务列表", owner.getResources().getString(R.string.third_part_list_url));
    }
}
